package com.bravatec.android.lib.android.classes

import android.os.SystemClock
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

/**
 *  Implements multi-click view prevention to avoid clicking in any menu item in a specific interval.
 *
 * @property defaultInterval minimum click interval to avoid multitaps in menu items
 * @param onSafeMenuItemCLick Action that will run once the user clicks the view avoiding multi taps
 */
class SafeMenuItemClickListener(
    private var defaultInterval: Int = 1000,
    private val onSafeMenuItemCLick: (MenuItem) -> Boolean
) : Toolbar.OnMenuItemClickListener {
    private var lastTimeClicked: Long = 0

    /**
     * A blocked tap returns false, reporting the item click as not handled.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean =
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            false
        } else {
            // The window restarts even for a null item, so a null item still blocks taps for
            // defaultInterval.
            lastTimeClicked = SystemClock.elapsedRealtime()
            item?.let {
                onSafeMenuItemCLick(item)
            } ?: false
        }
}
