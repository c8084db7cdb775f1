/*
 * Built from InvitationTemplateInput by the repository to add or edit a template; title, message
 * and both names are non-null.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs

data class RemoteInvitationTemplateInput(
    val title: String,
    val message: String,
    val coverUrl: String?,
    val userName: String,
    val partnerName: String,
    val eventId: Int?,
    val weddingDate: Long?,
    val weddingLocation: String?,
    val vendorId: String?
)
