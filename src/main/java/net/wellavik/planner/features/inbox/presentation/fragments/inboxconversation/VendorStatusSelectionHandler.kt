/*
 * Maps a chosen vendor status item to a view model call: the HIRED option marks the vendor as
 * booked, and DISCARDED marks it as not a good fit.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse
import net.wellavik.planner.ui.fragments.selectors.model.SelectorItem

internal class VendorStatusSelectionHandler(
    private val fragment: InboxConversationFragment,
) : (SelectorItem) -> Unit {
    override fun invoke(item: SelectorItem) {
        // Ids matching neither option are ignored.
        when (item.id) {
            ConversationResponse.VendorStatusOption.HIRED.value -> {
                fragment.viewModel.markAsBooked()
            }

            ConversationResponse.VendorStatusOption.DISCARDED.value -> {
                fragment.viewModel.markAsNotAGoodFit()
            }
        }
    }
}
