/*
 * Groups action entries under an optional title; both fields are nullable.
 */
package net.wellavik.data.network.models.homescreen

data class PostActionData(
  val title: String?,
  val items: List<ActionsData>?
)
