/*
 * Wraps one session Cookie. phpSessionId, userId and userType are required, while uc and both tkww
 * tokens may be null.
 */
package net.wellavik.planner.multi.auth.activities.auth.model

import androidx.annotation.Keep

@Keep
internal class AuthResponse(val cookie: Cookie) {

    @Keep
    class Cookie(
        val phpSessionId: String,
        val uc: String?,
        val tkwwAccessToken: String?,
        val tkwwRefreshToken: String?,
        val userId: String,
        val userType: String
    )
}
