/*
 * Message text for the listed guests, with website and RSVP inclusion flags.
 */
package net.wellavik.core.domain.guest.domain.entities.inputs

class InvitationMessageInput(
    val message: String,
    val guestIdList: MutableList<Int>,
    val includeWeddingWebsite: Boolean,
    val includeRsvp: Boolean
)
