/*
 * Website entry whose title, url and highlighted flag are required, while displayUrl may be null.
 */
package net.wellavik.data.network.models.homescreen

data class WebsiteData(
	val title: String,
	val url: String,
	val displayUrl: String?,
	val highlighted: Boolean
)
