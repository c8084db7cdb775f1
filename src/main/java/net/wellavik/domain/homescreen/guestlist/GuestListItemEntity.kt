/*
 * One counted row of the guest list, keyed by its type string.
 */
package net.wellavik.domain.homescreen.guestlist

data class GuestListItemEntity(
  val title: String,
  val counter: Int,
  val type: String
)
