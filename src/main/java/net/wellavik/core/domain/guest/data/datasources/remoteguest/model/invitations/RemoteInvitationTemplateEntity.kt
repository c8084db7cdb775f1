/*
 * A named template with an id, wrapping the same nullable Invitation shape.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.invitations

data class RemoteInvitationTemplateEntity(
    val id: Int? = null,
    val name: String? = null,
    val invitation: RemoteInvitationInfoEntity.Invitation? = null
)
