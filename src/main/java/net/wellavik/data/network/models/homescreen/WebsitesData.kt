/*
 * Holds one nullable WebsitesResponse, so a missing response is null rather than an empty value.
 */
package net.wellavik.data.network.models.homescreen

data class WebsitesData(
    val response: WebsitesResponse?
)
