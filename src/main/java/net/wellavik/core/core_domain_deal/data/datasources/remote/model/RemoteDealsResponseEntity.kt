/*
 * Gson-mapped shape of the deals response, where the JSON key items fills deals; every field is
 * nullable, and the repository replaces each null with a default.
 */
package net.wellavik.core.core_domain_deal.data.datasources.remote.model

import com.google.gson.annotations.SerializedName

data class RemoteDealsResponseEntity(
    var title: String?,
    var description: String?,
    val link: EmptyRemoteModel?,
    @SerializedName("items") val deals: List<Item>?
) {
    /**
     * One entry of the items array; its image key is read into imageUrl.
     */
    data class Item(
        var id: Int?,
        var name: String?,
        var title: String?,
        var description: String?,
        @SerializedName("image")
        var imageUrl: String?
    )
}
