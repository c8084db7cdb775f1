package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model

import androidx.annotation.Keep
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingInfo

/**
 * The couple's online invitation, the events it can be sent for, the saved templates and the
 * vendor category offered for the location.
 */
@Keep
data class InvitationInfo(
    val invitation: Invitation = Invitation(),
    val eventList: List<Event> = listOf(),
    val templateList: List<InvitationTemplate> = listOf(),
    val vendorCategory: VendorCategory = VendorCategory()
) {
    /**
     * eventId is -1 while no event is chosen.
     */
    @Keep
    data class Invitation(
        val eventId: Int = -1,
        val title: String = "",
        val message: String = "",
        val coverUrl: String? = null,
        val weddingInfo: WeddingInfo = WeddingInfo()
    )

    @Keep
    data class Event(val id: Int = -1, val title: String = "", val name: String = "")

    @Keep
    data class InvitationTemplate(val id: Int = -1, val name: String = "", val invitation: Invitation = Invitation())

    @Keep
    data class VendorCategory(val id: Int = -1, val title: String = "")
}
