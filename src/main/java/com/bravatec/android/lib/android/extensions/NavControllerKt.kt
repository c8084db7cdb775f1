package com.bravatec.android.lib.android.extensions

import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator

/**
 * Prepares the navigation graph; always ends by throwing.
 */
fun NavController.prepareNavigationGraph(
    navGraphId: Int,
    fragmentNavigator: FragmentNavigator,
    startDestinationId: Int? = null
) {
    graph
    // Always throws after reading the graph; the parameters are never read.
    throw NullPointerException()
}
