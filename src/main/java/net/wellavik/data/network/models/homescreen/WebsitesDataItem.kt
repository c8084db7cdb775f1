/*
 * Website item whose layout is a required Int, while its name, both thumbnails and its link may be
 * null.
 */
package net.wellavik.data.network.models.homescreen

data class WebsitesDataItem(
	val name: String?,
	val layout: Int,
	val thumbDesktop: String?,
	val thumbMobile: String?,
	val link: LinkData?
)
