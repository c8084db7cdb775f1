/*
 * Contract for changing the account email, returning the response as the caller's chosen type.
 */
package net.wellavik.core.core_domain_user.usecases.usersettings.editemail

import kotlin.reflect.KClass

interface EditEmailUseCase {
    suspend fun <T : Any> editEmail(
        accessToken: String,
        newEmail: String,
        clazz: KClass<T>
    ): T
}
