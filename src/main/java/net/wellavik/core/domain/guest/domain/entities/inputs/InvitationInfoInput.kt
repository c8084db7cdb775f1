/*
 * Invitation request: a mutable guest id list, event and message details, a Long date, and flags
 * for including the wedding website and RSVP.
 */
package net.wellavik.core.domain.guest.domain.entities.inputs

data class InvitationInfoInput(
    val guestIdList: MutableList<Int>,
    val userName: String,
    val partnerName: String?,
    val eventId: Int,
    val title: String,
    val message: String,
    val location: String,
    val date: Long,
    val coverUrl: String?,
    val includeWeddingWebsite: Boolean,
    val includeRsvp: Boolean,
    val vendorId: String?
)
