/*
 * Holds a CardData card whose title, description, link and background may each be null.
 */
package net.wellavik.data.network.models.homescreen

data class RegistryResponse(
    val title: String?,
    val description: String?,
    val link: LinkData?,
    val background: BackgroundData?,
) : CardData()
