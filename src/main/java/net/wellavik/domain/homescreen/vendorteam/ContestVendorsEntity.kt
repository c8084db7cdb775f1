/*
 * Holds a contest's text and optional link for the vendor team card.
 */
package net.wellavik.domain.homescreen.vendorteam

data class ContestVendorsEntity(
    val text: String?,
    val link: LinkContestEntity?
)
