/*
 * Decides which of the two delivery flags sendMessage sets when the invitation is sent.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model

enum class MessageMode {
    WEDDING_WEBSITE,
    PUBLIC_URL
}
