/*
 * Holds the caller's invitation template fields for saving, defaulting text fields to empty
 * strings and optional event details to null.
 */
package net.wellavik.core.domain.guest.usecases.saveinvitationtemplate

import androidx.annotation.Keep

@Keep
class SaveInvitationTemplateInput(
    val title: String = "",
    val message: String = "",
    val coverUrl: String? = null,
    val userName: String = "",
    val partnerName: String = "",
    val eventId: Int? = null,
    val weddingDate: Long? = null,
    val weddingLocation: String? = null,
    val vendorId: String? = null
)
