package net.wellavik.core.core_domain_messages.usecases.getconciergestatus

import com.google.gson.annotations.SerializedName

/**
 * The names on the wire are the ones ConciergeStatusInput reads: type, itemId and url.
 */
class GetConciergeStatusInput(
    @SerializedName("type") val userType: String,
    @SerializedName("itemId") val userGuId: String,
    @SerializedName("url") val message: String?,
)
