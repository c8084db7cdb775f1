package net.wellavik.planner.multi.auth.activities.auth.login.model

import com.bravatec.android.lib.base.classes.ErrorResponse
import net.wellavik.libs.lib_oauth.managers.model.UserInfo
import net.wellavik.planner.multi.auth.activities.auth.model.AuthType

/**
 * Outcomes of a login attempt. Only UnregisteredSocialAccount carries user info and auth type. BadRequest and
 * UnverifiedAccount need an explicit cause.
 */
internal sealed class LoginResult : ErrorResponse() {
    class UnregisteredSocialAccount(val userInfo: UserInfo, val authType: AuthType, override val cause: Throwable? = null) :
        LoginResult()

    class InvalidEmail(override val cause: Throwable? = null) : LoginResult()
    class InvalidPassword(override val cause: Throwable? = null) : LoginResult()
    class BadRequest(override val cause: Throwable?) : LoginResult()
    class UnverifiedAccount(override val cause: Throwable?) : LoginResult()
}
