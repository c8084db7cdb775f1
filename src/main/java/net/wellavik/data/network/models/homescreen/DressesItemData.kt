/*
 * One entry of DressesData's dress list; id, url and img are nullable strings.
 */
package net.wellavik.data.network.models.homescreen

data class DressesItemData(val id: String?, val url: String?, val img: String?)
