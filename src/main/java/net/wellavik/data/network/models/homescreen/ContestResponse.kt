/*
 * Models a contest card with a title, highlighted text, description, button and background, as a
 * CardData.
 */
package net.wellavik.data.network.models.homescreen

data class ContestResponse(
    val title: String?,
    val highlighted: String?,
    val description: String?,
    val button: LinkData?,
    val background: BackgroundData?
) : CardData()
