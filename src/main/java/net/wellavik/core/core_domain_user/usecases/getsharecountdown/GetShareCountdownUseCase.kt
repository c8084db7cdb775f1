/*
 * Loads the share countdown and hands it back as the requested type.
 */
package net.wellavik.core.core_domain_user.usecases.getsharecountdown

import kotlin.reflect.KClass

interface GetShareCountdownUseCase {

    suspend fun <T : Any> execute(type: KClass<T>): T
}
