/*
 * Gathers every edit the online invitation form can report into one sealed type, so a receiver can
 * handle them all in one exhaustive when. Each action carries only the changed value. The switches
 * carry their checked state, the date is a Long, and the location and vendor actions carry a
 * vendorId that may be null.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model

/**
 * A change made on the invitation form. The Update actions come from the form's fields and
 * cards, the Changed actions carry one field of the invitation being sent.
 */
sealed class RsvpEditAction {
    data class UpdateWebsite(val isChecked: Boolean) : RsvpEditAction()
    data class UpdateRsvpRequest(val isChecked: Boolean) : RsvpEditAction()
    data class UpdateTitle(val title: String) : RsvpEditAction()
    data class UpdateUserName(val userName: String) : RsvpEditAction()
    data class UpdatePartnerName(val partnerName: String) : RsvpEditAction()
    data class UpdateMessage(val message: String) : RsvpEditAction()
    /**
     * Carries the typed location together with the id of the vendor it refers to, if there is one.
     */
    data class UpdateLocation(val location: String, val vendorId: String?) : RsvpEditAction()
    data class UpdateDate(val date: Long) : RsvpEditAction()
    data class VendorSelected(val vendorName: String, val vendorId: String?) : RsvpEditAction()
    data class TitleChanged(val title: String) : RsvpEditAction()
    data class MessageChanged(val message: String) : RsvpEditAction()
    data class CoverUrlChanged(val coverUrl: String?) : RsvpEditAction()
    data class LocationChanged(val location: String) : RsvpEditAction()
    /**
     * Both values are nullable, so the action may carry an event, a date, or both.
     */
    data class EventAndDate(val eventId: Int?, val date: Long?) : RsvpEditAction()
    data class UserNameChanged(val userName: String) : RsvpEditAction()
    data class PartnerNameChanged(val partnerName: String) : RsvpEditAction()
    data class VendorIdChanged(val vendorId: String?) : RsvpEditAction()
}
