/*
 * A group's nullable id and name, both defaulting to null.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.group

data class RemoteGroupEntity(val id: Int? = null, val name: String? = null)
