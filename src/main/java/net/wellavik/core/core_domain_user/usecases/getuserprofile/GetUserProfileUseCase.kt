/*
 * Loads one user's profile by id and returns it as the requested type.
 */
package net.wellavik.core.core_domain_user.usecases.getuserprofile

import kotlin.reflect.KClass

interface GetUserProfileUseCase {

    suspend fun <T : Any> execute(userId: String, type: KClass<T>): T
}
