package net.wellavik.planner.multi.guestlist.presentation.commons.model

/**
 * What a message to the selected guests asks for: an RSVP or an online invitation.
 */
enum class MessageOptions {
    REQUEST_RSVP,
    SEND_ONLINE_INVITATION
}
