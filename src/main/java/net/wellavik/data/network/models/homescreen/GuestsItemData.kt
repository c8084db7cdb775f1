/*
 * One guests card item: a nullable web url and app link.
 */
package net.wellavik.data.network.models.homescreen

data class GuestsItemData(val url: String?, val appLink: String?)
