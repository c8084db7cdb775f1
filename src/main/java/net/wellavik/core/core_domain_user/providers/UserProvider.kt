package net.wellavik.core.core_domain_user.providers

import net.wellavik.core.core_domain_user.domain.entities.user.UserEntity

/**
 * Read access to the current session user.
 */
interface UserProvider {
    val user: UserEntity
}
