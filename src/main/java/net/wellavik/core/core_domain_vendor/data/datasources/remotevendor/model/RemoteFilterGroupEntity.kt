/*
 * One filter group as received: name and ids as strings, a nullable count, and items kept as raw
 * JSON, matching FilterGroupEntity field for field.
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model

import com.google.gson.JsonElement

class RemoteFilterGroupEntity(
    val name: String?,
    val groupId: String?,
    val sectorId: String?,
    val count: Int?,
    val items: JsonElement?,
)
