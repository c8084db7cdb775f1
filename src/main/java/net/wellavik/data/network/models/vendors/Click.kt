/*
 * Holds a vendor click's tracking attributes in mutable nullable fields; Gson's @SerializedName
 * ties each property to its hyphenated data-attribute key.
 */
package net.wellavik.data.network.models.vendors

import com.google.gson.annotations.SerializedName

data class Click(

    @SerializedName("data-id-empresa")
    var companyId: String? = null,

    @SerializedName("data-id-escaparate")
    var storeFrontId: String? = null,

    @SerializedName("data-origin-zone")
    var originId: String? = null,

    @SerializedName("data-track-c")
    var category: String? = null,

    @SerializedName("data-track-a")
    var action: String? = null,

    @SerializedName("data-track-l")
    var label: String? = null,

    @SerializedName("data-track-v")
    var value: Int? = null,

    @SerializedName("data-track-ni")
    var nonInteractor: Int? = null,

    @SerializedName("data-track-cds")
    var customDimensions: String? = null
)
