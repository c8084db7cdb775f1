/*
 * Session cookie values returned by authentication; @Keep stops code shrinking from removing or
 * renaming these classes and their fields.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.model

import androidx.annotation.Keep

@Keep
class AuthResponse(val cookie: AuthResponse.Cookie) {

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
