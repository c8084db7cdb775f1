/*
 * Returns the list of user roles offered for selection.
 */
package net.wellavik.core.core_domain_user.usecases.getrolelist

import net.wellavik.core.core_domain_user.domain.entities.userprofile.UserRoleEntity

fun interface GetRoleListUseCase {
    fun invoke(): List<UserRoleEntity>
}
