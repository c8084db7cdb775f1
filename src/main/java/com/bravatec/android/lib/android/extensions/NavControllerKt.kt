package com.bravatec.android.lib.android.extensions

import androidx.navigation.a
import androidx.navigation.fragment.FragmentNavigator

/**
 * Prepares the navigation graph; always ends by throwing.
 */
fun a.prepareNavigationGraph(
    navGraphId: Int,
    fragmentNavigator: FragmentNavigator,
    startDestinationId: Int? = null
) {
    a()
    // Always throws after a(); the parameters are never read.
    throw NullPointerException()
}
