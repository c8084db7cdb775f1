/*
 * Domain filter group that mirrors RemoteFilterGroupEntity field for field, with items kept as raw
 * JSON.
 */
package net.wellavik.core.core_domain_vendor.domain.entities

import com.google.gson.JsonElement

class FilterGroupEntity(
    val name: String?,
    val groupId: String?,
    val sectorId: String?,
    val count: Int?,
    val items: JsonElement?,
)
