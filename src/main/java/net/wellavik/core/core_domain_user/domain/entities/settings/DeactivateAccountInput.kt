package net.wellavik.core.core_domain_user.domain.entities.settings

/**
 * Deactivate account Input class
 */
class DeactivateAccountInput(
    val reason: String? = null,
    val password: String? = null,
)
