/*
 * Domain form of invitation data, with non-null defaults throughout so readers need no null
 * checks; ids default to -1.
 */
package net.wellavik.core.domain.guest.domain.entities.invitations

data class InvitationInfoEntity(
    val invitation: Invitation = Invitation(),
    val eventList: List<Event> = emptyList(),
    val templateList: List<InvitationTemplateEntity> = emptyList(),
    val vendorCategory: VendorCategory = VendorCategory()
) {
    /**
     * eventId defaults to -1 and weddingInfo to a default WeddingInfoEntity, so nested reads never
     * hit null.
     */
    data class Invitation(
        val eventId: Int = -1,
        val title: String = "",
        val message: String = "",
        val coverUrl: String? = null,
        val weddingInfo: WeddingInfoEntity = WeddingInfoEntity()
    )

    data class Event(val id: Int = -1, val title: String = "", val name: String = "")

    data class VendorCategory(val id: Int = -1, val title: String = "")
}
