package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.invitations

/**
 * couplePath is null while the couple has no website yet.
 */
data class RemoteWeddingWebsiteEntity(
    val adminUrl: String? = null,
    val couplePath: String? = null,
    val path: String? = null,
    val premiumUrl: String? = null
)
