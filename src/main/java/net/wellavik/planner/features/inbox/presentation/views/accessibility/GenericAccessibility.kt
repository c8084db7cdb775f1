/*
 * Gives views the generic accessibility action label and lets callers move accessibility focus to
 * a chosen view.
 */
package net.wellavik.planner.features.inbox.presentation.views.accessibility

import android.view.View
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import com.bravatec.android.lib.accessibility.extensions.focusForAccessibility
import net.wellavik.planner.features.inbox.InboxStringRes

internal interface GenericAccessibility {

    /**
     * The generic action string is passed positionally, so the extension's first parameter decides
     * what it labels.
     */
    fun View.applyAccessibility() =
        changeAccessibilityInfo(
            resources.getString(InboxStringRes.genericAccessibilityAction)
        )

    /**
     * Moves the accessibility focus to the given view.
     */
    fun focusView(view: View) = view.focusForAccessibility()
}
