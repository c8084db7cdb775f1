package net.wellavik.core.core_domain_user.domain.entities.settings

/**
 * Password Input class
 */
class PasswordInput(
    val password: String
)
