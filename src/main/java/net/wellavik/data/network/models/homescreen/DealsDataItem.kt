/*
 * One deal in DealsData's list, with id, title, description and image.
 */
package net.wellavik.data.network.models.homescreen

data class DealsDataItem(val id: Int?, val title: String?, val description: String?, val image: String?)
