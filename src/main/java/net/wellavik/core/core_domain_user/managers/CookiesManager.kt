/*
 * Defines how the app reads, writes and parses the session and token cookies of a web domain, and
 * how it decides from them whether a user is logged in.
 */
package net.wellavik.core.core_domain_user.managers

import net.wellavik.core.core_domain_user.domain.entities.user.UserEntity

interface CookiesManager {

    fun setDomainCookies(url: String, domainName: String)

    fun getCookiesString(domain: String): String

    fun flush()

    /**
     * Copies the values of recognized cookie names from a semicolon-separated string into the
     * given user.
     */
    fun fillUserFromCookies(cookies: String, currentUser: UserEntity)

    fun getCookieValue(url: String, key: String): String?

    fun setCookie(domain: String, cookieId: String, cookieValue: String)

    fun getUserId(url: String): String?

    fun getAuthStatus(urlString: String): AuthStatus

    fun setUserCookies(url: String, domainName: String, cookies: Cookies)

    fun setGpAnonIdCookie(domain: String, gpAnonId: String, onCookieSet: (Boolean) -> Unit)

    fun isLogged(url: String): Boolean

}
