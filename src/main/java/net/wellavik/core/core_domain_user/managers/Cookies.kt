/*
 * Serializable set of nullable session values that setUserCookies writes as cookies.
 */
package net.wellavik.core.core_domain_user.managers

import java.io.Serializable

data class Cookies(val phpSessionId: String?, val uc: String?, val tkwwAccessToken: String?, val tkwwRefreshToken: String?, val userId: String?, val userType: String?) : Serializable
