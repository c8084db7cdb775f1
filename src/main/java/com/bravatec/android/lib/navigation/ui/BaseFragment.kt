package com.bravatec.android.lib.navigation.ui

import androidx.fragment.app.Fragment
import com.bravatec.android.lib.navigation.interfaces.Screen
import com.bravatec.android.lib.navigation.navigation.deepnavigationcontroller.DeepNavigationController

/**
 * This class is a base fragment that contains common interface implementations.
 */
open class BaseFragment : Fragment(), Screen,
    DeepNavigationController.Callback {}
