package com.bravatec.android.lib.android.classes

import android.os.SystemClock
import android.view.View

/**
 *  Implements multi-click view prevention.
 *
 * @property defaultInterval minimum click interval to avoid multi clicks
 * @param onSafeCLick Action that will run once the user clicks the view avoiding multi taps
 */
class SafeClickListener(
    private var defaultInterval: Int = 1000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        // Taps closer than defaultInterval ms to the last accepted one are dropped.
        // elapsedRealtime ignores wall-clock changes.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        // Only accepted taps restart the window.
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
