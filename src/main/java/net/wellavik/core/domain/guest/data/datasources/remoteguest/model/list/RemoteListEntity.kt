/*
 * An id and a name; Gson also fills name from a title key.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.list

import com.google.gson.annotations.SerializedName

data class RemoteListEntity(
    val id: Int? = null,
    @SerializedName("name", alternate = ["title"]) val name: String? = null
)
