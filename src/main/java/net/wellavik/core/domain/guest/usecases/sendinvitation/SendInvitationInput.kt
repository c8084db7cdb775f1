/*
 * Holds the mutable, serializable form data for sending an invitation. Every field has a default,
 * so an empty instance can be built and then filled in field by field. @Keep stops code shrinking
 * from removing or renaming the class.
 */
package net.wellavik.core.domain.guest.usecases.sendinvitation

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class SendInvitationInput(
    var guestIdList: List<Int> = emptyList(),
    var userName: String = "",
    var partnerName: String = "",
    var eventId: Int? = null,
    var title: String = "",
    var message: String = "",
    var location: String = "",
    var vendorId: String? = null,
    var date: Long? = null,
    var coverUrl: String? = null,
    var includeWeddingWebsite: Boolean = false,
    var includeRsvp: Boolean = false
) : Serializable
