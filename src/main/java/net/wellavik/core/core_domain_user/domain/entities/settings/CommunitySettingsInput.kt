package net.wellavik.core.core_domain_user.domain.entities.settings

/**
 * Community settings Input class
 */
class CommunitySettingsInput(
    val communityMessages: CommunityMessages? = null,
) {
    /**
     * Community messages class
     */
    class CommunityMessages(
        val canReceiveMassiveWallMessages: Boolean? = null,
        val canReceiveMessagesFromPublicCommunity: Boolean? = null,
    )
}
