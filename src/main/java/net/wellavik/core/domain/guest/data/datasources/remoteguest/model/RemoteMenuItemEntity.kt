/*
 * Menu item read by Gson, whose name may arrive under the JSON key "name" or "title".
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model

import com.google.gson.annotations.SerializedName

data class RemoteMenuItemEntity(
    val id: Int = -1,
    @SerializedName(value = "name", alternate = arrayOf("title"))
    val name: String = ""
)
