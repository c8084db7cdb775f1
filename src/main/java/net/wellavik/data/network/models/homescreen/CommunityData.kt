/*
 * Wraps a community card payload in one nullable response field.
 */
package net.wellavik.data.network.models.homescreen

data class CommunityData(
    val response: CommunityResponse?,
)
