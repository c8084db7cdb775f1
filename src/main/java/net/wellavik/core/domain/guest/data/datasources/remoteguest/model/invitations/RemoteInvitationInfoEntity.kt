/*
 * Holds invitation data as received: the invitation, event and template lists, and a vendor
 * category, all nullable. Templates use the remote template type, which embeds the nested
 * Invitation.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.invitations

import net.wellavik.core.domain.guest.domain.entities.invitations.InvitationInfoEntity

data class RemoteInvitationInfoEntity(
    val invitation: Invitation? = null,
    val eventList: List<InvitationInfoEntity.Event>? = null,
    val templateList: List<RemoteInvitationTemplateEntity>? = null,
    val vendorCategory: InvitationInfoEntity.VendorCategory? = null
) {
    /**
     * Shared with RemoteInvitationTemplateEntity, so a template carries the same invitation shape.
     */
    data class Invitation(
        val eventId: Int? = null,
        val title: String? = null,
        val message: String? = null,
        val coverUrl: String? = null,
        val weddingInfo: RemoteWeddingInfoEntity? = null
    )
}
