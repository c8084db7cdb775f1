package net.wellavik.launcher.presentation.base.mvvm

import androidx.lifecycle.ViewModel

/**
 * The plain view model that state holders such as the home screen's extend.
 */
open class BaseViewModel : ViewModel()
