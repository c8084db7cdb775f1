/*
 * Registration screen states. Loaded hands over the countries, whether a default country should be
 * selected, and whether the list came from cache. Authenticated pairs an AuthType with the
 * AuthResponse.Cookie to use.
 */
package net.wellavik.planner.multi.auth.activities.auth.register.model

import net.wellavik.planner.multi.auth.activities.auth.model.AuthResponse
import net.wellavik.planner.multi.auth.activities.auth.model.AuthType

/**
 * EmailAccepted, Submitting, Waiting and CheckingEmail are singletons; Loaded and Authenticated carry data.
 */
internal sealed class RegisterState {
    object EmailAccepted : RegisterState()
    object Submitting : RegisterState()
    object Waiting : RegisterState()
    object CheckingEmail : RegisterState()
    class Loaded(
        val countries: List<Country>,
        val setDefaultCountry: Boolean,
        val fromCache: Boolean
    ) : RegisterState()

    class Authenticated(
        val authType: AuthType,
        val cookies: AuthResponse.Cookie
    ) : RegisterState()
}
