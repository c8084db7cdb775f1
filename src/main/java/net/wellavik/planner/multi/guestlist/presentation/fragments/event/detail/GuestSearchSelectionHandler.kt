/*
 * Handles a pick in the guest search dialog by closing the dialog and opening the edit dialog for
 * the chosen guest.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.ui.fragments.searcher.SearchDialogFragment

class GuestSearchSelectionHandler(
    private val searchDialog: SearchDialogFragment,
    private val guests: List<Guest>,
    private val fragment: EventDetailFragment,
) : (Int) -> Unit {
    override fun invoke(guestId: Int) {
        searchDialog.dismiss()
        // Only guests inside each relatedGuestList are searched; if none has this id, parentId
        // stays null and the edit opens with no parent.
        val parentId = guests
            .flatMap { guest -> guest.relatedGuestList }
            .firstOrNull { guest -> guest.id == guestId }
            ?.parentId
        fragment.showEditGuestDialogFrom(parentId, guestId)
    }
}
