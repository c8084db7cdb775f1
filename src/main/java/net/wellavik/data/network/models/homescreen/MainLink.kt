/*
 * A title and URL string pair, used as the deals link.
 */
package net.wellavik.data.network.models.homescreen

data class MainLink(
    val title: String,
    val url: String
)
