/*
 * Declares a suspending password change whose result comes back as an instance of the requested
 * type.
 */
package net.wellavik.core.core_domain_user.usecases.usersettings.changepassword

import kotlin.reflect.KClass

interface ChangePasswordUseCase {
    suspend fun <T : Any> changePassword(
        currentPassword: String,
        newPassword: String,
        type: KClass<T>
    ): T
}
