/*
 * Carries the message text, target guest ids and two inclusion flags for one invitation send.
 */
package net.wellavik.core.domain.guest.usecases.sendinvitationmessage

import androidx.annotation.Keep

@Keep
class SendInvitationMessageInput(
    val message: String,
    val guestIdList: List<Int>,
    val includeWeddingWebsite: Boolean,
    val includeRsvp: Boolean
)
