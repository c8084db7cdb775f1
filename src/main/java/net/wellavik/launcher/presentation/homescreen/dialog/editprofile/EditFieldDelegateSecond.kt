/*
 * Same delegate as for the first field, but it announces the second field's label, and here the
 * hint is updated before super fills the node info.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.editprofile

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import net.wellavik.launcher.presentation.StringResources

@Suppress("DEPRECATION")
class EditFieldDelegateSecond(
    private val anchor: View,
) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(view: View, info: AccessibilityNodeInfo) {
        (anchor as? EditText)?.also {
            it.hint = if (it.text.isNullOrEmpty()) {
                anchor.context?.getString(StringResources.empty_field_hint)
            } else {
                null
            }
        }

        // Runs after the hint update, so the node info that super builds from the view already
        // carries the current hint or none.
        super.onInitializeAccessibilityNodeInfo(view, info)

        info.text =
            "${anchor.context?.getString(StringResources.second_field_label) ?: ""}: ${(anchor as? EditText)?.text}"

    }
}
