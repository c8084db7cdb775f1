/*
 * Supplies screen-reader descriptions for a large vendor card, built from the text already shown
 * in the card and the vendor category.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.myvendors.viewholders

import com.bravatec.android.lib.accessibility.extensions.disableForAccessibility
import com.bravatec.android.lib.accessibility.extensions.enableForAccessibility
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.LargeCardBinding

interface VendorAccessibility {

    fun LargeCardBinding.prepareAccessibility(vendorCategory: String, hired: Boolean) {
        with(caption) {
            // The description reads the caption's current text, so the caption must be filled in
            // before this call, and a hired or not-hired label is appended.
            contentDescription = "$text ${resources.getString(if (hired) HomeStrings.hiredLabel else HomeStrings.notHiredLabel)}"
        }
        with(price) {
            // The description is formatted from the price view's current text together with the
            // category.
            contentDescription = resources.getString(HomeStrings.priceFormat, text, vendorCategory)
        }
        with(description) {
            contentDescription = resources.getString(HomeStrings.titleFormat, vendorCategory)
        }
        with(icon) {
            // When hired is true, the icon is exposed to accessibility with a category
            // description. Otherwise it is hidden and its description is cleared, so no earlier
            // vendor's text remains.
            if (hired) {
                enableForAccessibility()
                contentDescription = resources.getString(HomeStrings.photoDescriptionFormat, vendorCategory)
            } else {
                disableForAccessibility()
                contentDescription = null
            }
        }
    }
}
