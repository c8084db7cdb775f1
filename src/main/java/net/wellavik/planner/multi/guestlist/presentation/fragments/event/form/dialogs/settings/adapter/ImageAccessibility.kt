/*
 * Gives any implementer an ImageView extension that labels a delete icon for accessibility. It
 * builds the content description from the row's text and passes a delete action label to
 * changeAccessibilityInfo.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.adapter

import android.widget.ImageView
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import net.wellavik.planner.multi.guestlist.R

interface ImageAccessibility {

    fun ImageView.setImageAccessibility(itemText: String) {
        contentDescription =
            resources.getString(R.string.item_delete_content_description, itemText)
        changeAccessibilityInfo(
            resources.getString(R.string.item_delete_accessibility_action)
        )
    }
}
