/*
 * Pairs a non-null title with a non-null link string.
 */
package net.wellavik.data.network.models.homescreen

data class PendingMessageData(
  val title: String,
  val link: String
)
