/*
 * Input that carries a single non-null email string.
 */
package net.wellavik.core.core_domain_user.domain.entities.settings

class EmailInput(val email: String)
