/*
 * Two login actions: picking an auth type alone, or picking one together with a session cookie it
 * already holds.
 */
package net.wellavik.planner.multi.auth.activities.auth.login.model

import net.wellavik.planner.multi.auth.activities.auth.model.AuthResponse
import net.wellavik.planner.multi.auth.activities.auth.model.AuthType

internal sealed class LoginAction {
    class Select(val authType: AuthType) : LoginAction()
    class SelectWithCookies(val authType: AuthType, val cookies: AuthResponse.Cookie) : LoginAction()
}
