/*
 * Title and url pair, both nullable, without the tracking that LinkData has.
 */
package net.wellavik.data.network.models.homescreen

data class LinkContestData(val title: String?, val url: String?)
