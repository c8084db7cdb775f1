/*
 * Domain input that the repository converts into RemoteInvitationTemplateInput; every field has a
 * default, so a bare constructor call is valid.
 */
package net.wellavik.core.domain.guest.domain.entities.inputs

data class InvitationTemplateInput(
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
