/*
 * Title and URL pair for a contest link; either may be null.
 */
package net.wellavik.domain.homescreen.vendorteam

data class LinkContestEntity(
    val title: String?,
    val url: String?
)
