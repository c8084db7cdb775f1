package net.wellavik.core.core_domain_user.data.entities.moremenu

import com.google.gson.JsonElement

/**
 * The "More" menu as served; each part keeps its JSON and is mapped by name into MoreMenuEntity.
 */
class RemoteMoreMenuEntity(
    val menu: JsonElement?,
    val user: JsonElement?,
    val hideBarsUrls: JsonElement?,
    val stackBottomUrls: JsonElement?,
)
