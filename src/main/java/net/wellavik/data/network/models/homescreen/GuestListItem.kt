package net.wellavik.data.network.models.homescreen

/**
 * type is one of guests, attending, pending, declined, seated; num is its count.
 */
data class GuestListItem(val title: String?, val num: Int?, val type: String?)
