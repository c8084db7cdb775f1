/*
 * Holds the two flags returned by one cookie login check.
 */
package net.wellavik.core.core_domain_user.managers

data class AuthStatus(
    val isLoggedFromCookies: Boolean,
    val isLoggedFromUser: Boolean
)
