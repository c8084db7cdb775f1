package com.bravatec.android.lib.android.extensions

import android.view.MenuItem

import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar

import com.bravatec.android.lib.android.classes.SafeMenuItemClickListener

/**
 * Enables or disables a menu item according to the state of the given parameters and tints its
 * icon with the enabled or disabled color
 */
fun Toolbar.enableMenuItem(itemId: Int, enabled: Boolean, @ColorRes enabledColor: Int, @ColorRes disabledColor: Int) {
    menu?.findItem(itemId)?.let {
        it.isEnabled = enabled
        it.icon?.run {
            // Mutating first keeps the tint from spreading to other users of the same drawable.
            mutate()
            context?.run {
                // The icon is tinted only while a context is available.
                setTint(color(enabledColor.takeIf { enabled } ?: disabledColor))
            }
        }
    }
}

/**
 * Sets a custom safe item menu click listener for the [Toolbar]
 */
fun Toolbar.setSafeOnMenuItemClickListener(onSafeMenuItemClick: (MenuItem) -> Boolean) {
    setOnMenuItemClickListener(SafeMenuItemClickListener { onSafeMenuItemClick(it) })
}
