package net.wellavik.core.core_domain_user.domain.entities.settings

/**
 * Settings class
 */
class SettingsEntity(
    val email: String? = null,
    val linkedAccounts: List<Account>? = null,
    val canReceiveMassiveWallMessages: Boolean? = null,
    val canReceiveMessagesFromPublicCommunity: Boolean? = null,
) {
    /**
     * Account class
     */
    class Account(
        val id: Int? = null,
        val email: String? = null,
        val name: String? = null,
    )
}
