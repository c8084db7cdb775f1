/*
 * Models the session cookie that Gson reads from an auth reply. Each cookie field accepts either a
 * camelCase key or an alternate cookie-style key.
 */
package net.wellavik.core.core_domain_auth.domain.entities.responses

import com.google.gson.annotations.SerializedName

/**
 * Auth response holding the session cookie data.
 */
class AuthResponse(
    val cookie: Cookie
) {
    /**
     * Gson matches each key against the value name and its alternates, so PHPSESSID and
     * phpSessionId both fill phpSessionId. If one reply holds both keys, the last one read wins.
     */
    class Cookie(
        @field:SerializedName(value = "phpSessionId", alternate = ["PHPSESSID"])
        val phpSessionId: String,

        @field:SerializedName(value = "uc", alternate = ["UC"])
        val uc: String?,

        @field:SerializedName(value = "tkwwAccessToken", alternate = ["tkww-access-token"])
        val tkwwAccessToken: String?,

        @field:SerializedName(value = "tkwwRefreshToken", alternate = ["tkww-refresh-token"])
        val tkwwRefreshToken: String?,

        @field:SerializedName(value = "userId", alternate = ["USER_ID"])
        val userId: String,

        @field:SerializedName(value = "userType", alternate = ["USER_TIPO"])
        val userType: String
    )
}
