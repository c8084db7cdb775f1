/*
 * Gives the analytics header's emoji view a content description built from the event title, then
 * moves accessibility focus to it; nothing happens while the header has no view binding.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics

import com.bravatec.android.lib.accessibility.extensions.focusForAccessibility
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.AnalyticsBinding

interface AnalyticsAccessibility {

    fun applyAccessibility(binding: AnalyticsBinding) {
        val emojiText = binding.headerView.viewBinding?.emojiText ?: return
        emojiText.contentDescription = emojiText.resources.getString(
            R.string.guestlist_menu_header_emoji_description,
            binding.headerView.eventTitle
        )
        emojiText.focusForAccessibility()
    }
}
