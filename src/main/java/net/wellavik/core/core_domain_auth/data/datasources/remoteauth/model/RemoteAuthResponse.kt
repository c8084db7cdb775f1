/*
 * Gson model of an auth reply whose optional cookie carries session, token and user id fields.
 */
package net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model

import com.google.gson.annotations.SerializedName

/**
 * Reading takes "cookie" or "cookies"; with neither, cookie keeps its null default.
 */
class RemoteAuthResponse(
    @SerializedName(alternate = ["cookies"], value = "cookie")
    val cookie: Cookie? = null
) : RemoteResponse() {
    /**
     * No defaults, so a key missing from the JSON can leave one of these non-null fields null.
     */
    class Cookie(
        @SerializedName("PHPSESSID")
        val phpSessionId: String,
        @SerializedName("UC")
        val uc: String,
        @SerializedName("tkww-access-token")
        val tkwwAccessToken: String,
        @SerializedName("tkww-refresh-token")
        val tkwwRefreshToken: String,
        @SerializedName("USER_ID")
        val userId: String,
        @SerializedName("USER_TIPO")
        val userType: String
    )
}
