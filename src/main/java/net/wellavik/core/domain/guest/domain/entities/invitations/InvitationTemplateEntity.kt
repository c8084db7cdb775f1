/*
 * Domain template: id defaults to -1, invitation to a default Invitation.
 */
package net.wellavik.core.domain.guest.domain.entities.invitations

data class InvitationTemplateEntity(
    val id: Int = -1,
    val name: String = "",
    val invitation: InvitationInfoEntity.Invitation = InvitationInfoEntity.Invitation()
)
