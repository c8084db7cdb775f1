/*
 * Fetches the more-menu for a home-screen flag and returns it as the requested type.
 */
package net.wellavik.core.core_domain_user.usecases.getmoremenu

import kotlin.reflect.KClass

interface GetMoreMenuUseCase {
    suspend fun <T : Any> invoke(
        nativeHomeScreen: Boolean,
        type: KClass<T>
    ): T
}
