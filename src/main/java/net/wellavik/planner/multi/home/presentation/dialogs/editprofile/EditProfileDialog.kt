/*
 * Builds the spoken descriptions of the edit form for accessibility services and switches its
 * toolbar off and back on for them; every helper is an extension on EditProfileDialog that only
 * touches the binding it is given.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.editprofile

import com.bravatec.android.lib.accessibility.extensions.disableForAccessibility
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.EditFormBinding

interface EditProfileDialog {

    object ToolbarAccessibility {
        @JvmStatic
        private fun EditProfileDialog.disableToolbarForAccessibility(binding: EditFormBinding) {
            binding.toolbar.disableForAccessibility(true)
        }

        @JvmStatic
        fun EditProfileDialog.resetToolbarAccessibility(binding: EditFormBinding) {
            binding.toolbar.disableForAccessibility(false)
        }

        /**
         * Each description is the view's current text, then a space, then the required-field
         * string, so this must run after the texts are set. It then turns the toolbar off, which
         * only resetToolbarAccessibility turns back on.
         */
        @JvmStatic
        fun EditProfileDialog.addAccessibilityDescriptions(binding: EditFormBinding) {
            val accessibilityFieldRequired =
                binding.root.resources.getString(HomeStrings.accessibility_field_required)
            binding.label.contentDescription =
                "${binding.label.text} $accessibilityFieldRequired"
            binding.hint.contentDescription =
                "${binding.hint.text} $accessibilityFieldRequired"
            binding.heading.contentDescription =
                "${binding.heading.text} $accessibilityFieldRequired"
            disableToolbarForAccessibility(binding)
        }
    }

}
