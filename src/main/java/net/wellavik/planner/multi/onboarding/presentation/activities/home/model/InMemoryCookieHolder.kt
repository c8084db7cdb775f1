/*
 * Stores the cookie in a plain field that starts as null.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.model

class InMemoryCookieHolder : CookieHolder {
    override var cookie: AuthResponse.Cookie? = null
}
