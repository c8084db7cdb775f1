/*
 * Owner details; only lastActivity is a var, so it can change after construction.
 */
package net.wellavik.data.network.models.homescreen

data class OwnerItem(
  val name: String?,
  val avatar: AvatarData?,
  var lastActivity: String?
)
