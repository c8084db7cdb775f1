package net.wellavik.core.core_domain_user.domain.entities.user

/**
 * The session user: the web session cookies (filled from the cookie header) and the device data
 * sent with native calls.
 */
class UserEntity(
    var phpSessionId: String? = null,
    var userType: String = "",
    var tkwwAccessToken: String? = null,
    var tkwwRefreshToken: String? = null,
    var uc: String? = null,
    var guid: String? = null,
    var userId: String = "",
    var userAgent: String = "",
    var deviceToken: String? = null,
    var idCustomUser: String? = null,
) {
    /**
     * Logged in while either session cookie, UC or tkww-access-token, holds a value.
     */
    val isLogged: Boolean
        get() = !uc.isNullOrEmpty() || !tkwwAccessToken.isNullOrEmpty()
}
