/*
 * Adds toolbar accessibility helpers as extension functions that any implementing class can call
 * on its toolbars. One sets a title description, moves accessibility focus and adjusts
 * accessibility info. The other gives menu actions spoken labels from string resources.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import com.google.android.material.appbar.MaterialToolbar
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import com.bravatec.android.lib.accessibility.extensions.focusForAccessibility
import com.bravatec.android.lib.accessibility.extensions.isAccessibilityEnabled
import net.wellavik.planner.features.inbox.R

interface ToolbarAccessibility {

    fun MaterialToolbar.playAccessibilityTitleForm(title: String? = null) {
        // With a null title, no description is set and focus is not moved, but the accessibility
        // info step below still runs.
        title?.let {
            // The title is formatted into the conversation_title_description string as its
            // argument.
            contentDescription = resources.getString(R.string.conversation_title_description, it)
            focusForAccessibility()
        }

        // Skipped entirely while accessibility is off.
        if (context.isAccessibilityEnabled) {
            changeAccessibilityInfo(null, null, null, true, null, false)
        }
    }

    fun Toolbar.applyMenuItemLabels() {
        // A null menu skips all labels. Each lookup that finds no item with its id is skipped on
        // its own, so a menu lacking some actions still gets the rest labelled.
        menu?.let { menu ->
            menu.findItem(R.id.action_call)?.let {
                MenuItemCompat.setContentDescription(
                    it,
                    resources.getString(R.string.call_description)
                )
            }
            menu.findItem(R.id.action_vendor_profile)?.let {
                MenuItemCompat.setContentDescription(
                    it,
                    resources.getString(R.string.vendor_profile_description)
                )
            }
            menu.findItem(R.id.action_mark_unread)?.let {
                MenuItemCompat.setContentDescription(
                    it,
                    resources.getString(R.string.mark_as_unread_description)
                )
            }
            menu.findItem(R.id.action_archive)?.let {
                MenuItemCompat.setContentDescription(
                    it,
                    resources.getString(R.string.archive_description)
                )
            }
            menu.findItem(R.id.action_delete)?.let {
                MenuItemCompat.setContentDescription(
                    it,
                    resources.getString(R.string.remove_description)
                )
            }
        }
    }
}
