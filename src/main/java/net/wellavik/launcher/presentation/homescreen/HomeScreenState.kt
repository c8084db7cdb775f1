/*
 * Sealed set of three singleton states for the home screen: loaded, failed, empty.
 */
package net.wellavik.launcher.presentation.homescreen

sealed class HomeScreenState {
    object Loaded : HomeScreenState()
    object Failed : HomeScreenState()
    object Empty : HomeScreenState()
}
