/*
 * Guest list card body; link is non-null, and CardData supplies trackingParams.
 */
package net.wellavik.data.network.models.homescreen

class GuestListResponse(
    val title: String?,
    val description: String?,
    val items: List<GuestListItem>?,
    val background: BackgroundData?,
    val link: LinkData
) : CardData()
