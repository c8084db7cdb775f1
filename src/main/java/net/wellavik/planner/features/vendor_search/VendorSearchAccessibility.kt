/*
 * Extension functions on the vendor search binding that announce the form and loading state
 * through the accessibility speaker and set the message text's spoken checked state from the
 * icon's tag; a class that implements this interface can call them on its binding.
 */
package net.wellavik.planner.features.vendor_search

import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import com.bravatec.android.lib.accessibility.extensions.playAccessibilitySpeaker
import net.wellavik.planner.features.vendor_search.databinding.VendorSearchBinding

interface VendorSearchAccessibility {

    fun VendorSearchBinding.playAccessibilityForm() {
        root.context?.resources?.getString(R.string.accessibility_form)?.let {
            root.playAccessibilitySpeaker(it)
        }
    }

    fun VendorSearchBinding.playAccessibilityLoading(loading: Boolean) {
        // Speaks only when loading is true; false, or a null context or resources, announces
        // nothing.
        root.context?.let { context ->
            loading.takeIf { it }?.let {
                context.resources?.getString(R.string.accessibility_loading)?.let {
                    root.playAccessibilitySpeaker(it)
                }
            }
        }
    }

    // The spoken description of the check text follows the icon's current tag.
    fun VendorSearchBinding.setCheckAccessibility() {
        messageText.changeAccessibilityInfo {
            messageText.resources.let {
                // Any tag other than the search icon, including null, reads as checked.
                it.getString(
                    if (iconView.tag != VendorSearchDrawables.searchIcon)
                        R.string.check_checked
                    else R.string.check_unchecked
                )
            }
        }
    }

}
