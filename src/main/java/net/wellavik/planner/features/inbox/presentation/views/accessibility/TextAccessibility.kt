/*
 * Sets a text view's description from its enabled state and attaches the text action label.
 */
package net.wellavik.planner.features.inbox.presentation.views.accessibility

import android.widget.TextView
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import net.wellavik.planner.features.inbox.InboxStringRes

internal interface TextAccessibility {

    fun TextView.applyAccessibility(enabled: Boolean) {
        // This replaces whatever the view would otherwise read out, so the spoken words describe
        // only the state and not the visible text.
        contentDescription =
            resources.getString(
                if (enabled) InboxStringRes.textEnabledDescription else InboxStringRes.textDisabledDescription
            )

        changeAccessibilityInfo(
            resources.getString(InboxStringRes.textAccessibilityAction)
        )
    }
}
