package com.bravatec.android.lib.design_system.listeners

import android.os.SystemClock
import android.view.View

/**
 * Ignores clicks that arrive less than [defaultInterval] milliseconds after the last accepted one.
 */
class SafeClickListener(defaultInterval: Int = 1000, private val onSafeCLick: (View) -> Unit) :
    View.OnClickListener {
    private var lastTimeClicked: Long = 0
    private var defaultInterval = defaultInterval

    override fun onClick(v: View) {
        if ((SystemClock.elapsedRealtime() - lastTimeClicked) < defaultInterval) return
        // Only accepted clicks reset the window, so a burst of taps cannot keep postponing the
        // next accepted one.
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
