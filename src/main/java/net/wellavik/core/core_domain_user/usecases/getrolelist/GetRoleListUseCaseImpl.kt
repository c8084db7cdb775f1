/*
 * Builds role entities from a fixed table. Each role type maps to a string resource and a boolean
 * flag, and the labels are resolved through the context. The constructor flag picks between a
 * two-role set and a six-role set.
 */
package net.wellavik.core.core_domain_user.usecases.getrolelist

import android.content.Context
import net.wellavik.core.core_domain_user.R
import net.wellavik.core.core_domain_user.domain.entities.userprofile.UserRoleEntity
import net.wellavik.core.core_domain_user.domain.entities.userprofile.UserRoleType

class GetRoleListUseCaseImpl(
    private val context: Context,
    private val simplifiedRoles: Boolean
) :
    GetRoleListUseCase {
    override fun invoke(): List<UserRoleEntity> {
        // mutableMapOf keeps insertion order, so the returned list follows the order of the
        // assignments below. With simplifiedRoles true, the result is BRIDE then GUESTS, both with
        // false.
        val rolesMap: MutableMap<UserRoleType, Pair<Int, Boolean>> = mutableMapOf()
        if (simplifiedRoles) {
            rolesMap[UserRoleType.BRIDE] = R.string.signup26_radioButton1 to false
            rolesMap[UserRoleType.GUESTS] = R.string.signup26_radioButton2 to false
        } else {
            rolesMap[UserRoleType.BRIDE] = R.string.Roles1_radioButton1 to false
            rolesMap[UserRoleType.GROOM] = R.string.Roles1_radioButton2 to false
            rolesMap[UserRoleType.RELATIVES] = R.string.Roles1_radioButton3 to true
            rolesMap[UserRoleType.GUESTS] = R.string.Roles1_radioButton4 to true
            rolesMap[UserRoleType.PROFESSIONALS] = R.string.Roles1_radioButton5 to true
            rolesMap[UserRoleType.PRESS] = R.string.Roles1_radioButton6 to true
        }
        // Each entry becomes UserRoleEntity(type value, localized label, flag). The full set
        // yields six entities, and its first two carry false.
        return rolesMap.map {
            UserRoleEntity(it.key.value, context.getString(it.value.first), it.value.second)
        }
    }
}
