/*
 * Pairs a required title with a required subtitle, both non-null strings.
 */
package net.wellavik.data.network.models.homescreen

data class MessageData(
  val title: String,
  val subtitle: String
)
