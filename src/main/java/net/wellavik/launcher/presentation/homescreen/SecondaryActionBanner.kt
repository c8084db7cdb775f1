/*
 * Touch listener for the secondary banner: only an upward swipe collapses the home controller, and
 * single taps are not overridden here.
 */
package net.wellavik.launcher.presentation.homescreen

import android.content.Context

import net.wellavik.launcher.presentation.SwipeTouchListener

class SecondaryActionBanner(private val fragment: HomeScreenFragment, context: Context) : SwipeTouchListener(context)
{
    override fun onSwipeUp() {
        fragment.homeController?.collapse(false)
    }
}
