package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.child

import android.view.View
import androidx.core.view.ViewCompat
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.ui.views.check.SquareCheckView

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

    /** An expanded row reads as one clickable item. */
    fun View.setDefaultAccessibility() {
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /** The box tells its checked state; it is read only while the rows are expanded. */
    fun SquareCheckView.setCheckAccessibility(isExpanded: Boolean) {
        checkedContentDescription = context.getString(GuestlistResourceIds.checkedStateDescription)
        uncheckedContentDescription = context.getString(GuestlistResourceIds.uncheckedStateDescription)
        importantForAccessibility =
            if (isExpanded) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }
}
