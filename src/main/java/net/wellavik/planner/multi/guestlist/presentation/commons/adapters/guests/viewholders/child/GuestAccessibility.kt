package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.child

import android.view.View
import androidx.core.view.ViewCompat
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest

interface GuestAccessibility {

    /**
     * Reads the guest's name and RSVP state; a selectable row also tells whether it is checked.
     */
    fun View.setGuestAccessibility(guest: Guest?, isSelectable: Boolean) {
        val status = when (guest?.status) {
            Guest.Status.ATTENDING -> GuestlistResourceIds.statusAttending
            Guest.Status.DECLINED -> GuestlistResourceIds.statusDeclined
            else -> GuestlistResourceIds.statusPending
        }
        contentDescription = "${guest?.name.orEmpty()} ${guest?.lastName.orEmpty()}, ${context.getString(status)}"
        ViewCompat.setStateDescription(
            this,
            if (isSelectable) {
                context.getString(
                    if (guest?.isSelected == true) GuestlistResourceIds.checkedStateDescription
                    else GuestlistResourceIds.uncheckedStateDescription
                )
            } else null
        )
    }
}
