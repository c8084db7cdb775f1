/*
 * Models each outcome of the onboarding home flow as a closed set of cases, from idle and loading
 * through social sign-in to authenticated, password-recovered or error, so a `when` over HomeState
 * must cover every case.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.model

import net.wellavik.libs.lib_oauth.managers.model.UserInfo

sealed class HomeState {
    object Idle : HomeState()
    object Loading : HomeState()
    data class WaitingAuth(val authType: SocialProvider) : HomeState()
    object Empty : HomeState()
    data class CountriesReceived(val countries: List<Country>, val calledAtStart: Boolean, val fromMemory: Boolean) : HomeState()
    data class SocialAccountNotRegistered(val userInfo: UserInfo, val authType: SocialProvider) : HomeState()
    /**
     * Registered and LoggedIn both carry the provider and cookie, so code matching Authenticated
     * can read them without telling the two apart.
     */
    sealed class Authenticated(open val authType: SocialProvider, open val cookies: AuthResponse.Cookie) : HomeState() {
        data class Registered(override val authType: SocialProvider, override val cookies: AuthResponse.Cookie) : Authenticated(authType, cookies)
        data class LoggedIn(override val authType: SocialProvider, override val cookies: AuthResponse.Cookie) : Authenticated(authType, cookies)
    }

    data class PasswordRecovered(val email: String) : HomeState()
    object Error : HomeState()
}
