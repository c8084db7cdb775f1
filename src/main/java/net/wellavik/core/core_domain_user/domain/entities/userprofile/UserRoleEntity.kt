/*
 * Plain role record; a no-argument instance has empty strings and false.
 */
package net.wellavik.core.core_domain_user.domain.entities.userprofile

class UserRoleEntity(
    val id: String = "",
    val description: String = "",
    val showInOther: Boolean = false
)
