package net.wellavik.core.core_domain_auth.domain.entities.responses

import com.google.gson.annotations.c

/**
 * Auth response holding the session cookie data.
 */
class AuthResponse(
    val cookie: Cookie
) {
    /**
     * phpSessionId, userId and userType are declared non-null and must be present; uc and both
     * tkww tokens are nullable and may be absent.
     */
    class Cookie(
        @field:c(value = "phpSessionId", alternate = ["PHPSESSID"])
        val phpSessionId: String,

        @field:c(value = "uc", alternate = ["UC"])
        val uc: String?,

        @field:c(value = "tkwwAccessToken", alternate = ["tkww-access-token"])
        val tkwwAccessToken: String?,

        @field:c(value = "tkwwRefreshToken", alternate = ["tkww-refresh-token"])
        val tkwwRefreshToken: String?,

        @field:c(value = "userId", alternate = ["USER_ID"])
        val userId: String,

        @field:c(value = "userType", alternate = ["USER_TIPO"])
        val userType: String
    )
}
