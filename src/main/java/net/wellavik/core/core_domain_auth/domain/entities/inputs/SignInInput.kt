package net.wellavik.core.core_domain_auth.domain.entities.inputs

/**
 * Credentials of a sign-in: e-mail and password, or a social token with its type.
 */
class SignInInput(
    val email: String? = null,
    val password: String? = null,
    val userAgent: String? = null,
    val facebookToken: String? = null,
    val googleToken: String? = null,
    val type: String? = null
)
