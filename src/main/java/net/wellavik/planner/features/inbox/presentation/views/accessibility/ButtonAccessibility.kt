/*
 * Makes a view announce itself as a button, with a state suffix, and makes it focusable only while
 * it is enabled.
 */
package net.wellavik.planner.features.inbox.presentation.views.accessibility

import android.view.View
import android.widget.Button
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import net.wellavik.planner.features.inbox.InboxStringRes

internal interface ButtonAccessibility {

    fun View.applyAccessibility(enabled: Boolean) {
        changeAccessibilityInfo(
            clickAction = resources.getString(InboxStringRes.buttonAccessibilityAction).takeIf { enabled },
            roleDescription = Button::class.java.simpleName.plus(
                " ${if (enabled) "" else resources.getString(InboxStringRes.accDisabled)}"
            )
        )
        // A disabled view loses focusability, but it is still marked important for accessibility
        // so it stays announced. Its role then reads "Button" followed by the disabled string.
        importantForAccessibility =
            if (enabled.not()) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        isFocusable = enabled
    }
}
