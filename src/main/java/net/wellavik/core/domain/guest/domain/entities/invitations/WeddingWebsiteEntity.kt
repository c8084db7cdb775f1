/*
 * Immutable holder of four optional website strings, each null unless passed in.
 */
package net.wellavik.core.domain.guest.domain.entities.invitations

data class WeddingWebsiteEntity(
    val adminUrl: String? = null,
    val couplePath: String? = null,
    val path: String? = null,
    val premiumUrl: String? = null,
)
