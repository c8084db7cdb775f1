/*
 * Touch listener for the primary banner: a single tap or an upward swipe collapses the home
 * controller, and does nothing when the controller is null.
 */
package net.wellavik.launcher.presentation.homescreen

import android.content.Context

import net.wellavik.launcher.presentation.SwipeTouchListener

class PrimaryActionBanner(private val fragment: HomeScreenFragment, context: Context): SwipeTouchListener(context) {
    override fun onSingleTap() {
        fragment.homeController?.collapse(false)
    }

    override fun onSwipeUp() {
        fragment.homeController?.collapse(false)
    }
}
