/*
 * Gives any View two accessibility helpers: one moves accessibility focus to the name TextView
 * found under it, and one speaks a group label and a message joined by a space.
 */
package net.wellavik.launcher.presentation.utils

import android.view.View
import android.widget.TextView
import com.bravatec.android.lib.accessibility.extensions.focusForAccessibility
import com.bravatec.android.lib.accessibility.extensions.playAccessibilitySpeaker
import net.wellavik.launcher.presentation.ViewIds

interface AccessibilityHelper {
    fun View.focusNameView() {
        val reference = findViewById<TextView>(ViewIds.tvName)
        reference?.focusForAccessibility()
    }

    fun View.announceMessage(
        group: String,
        message: String,
    ) {
        playAccessibilitySpeaker("$group $message")
    }
}
