/*
 * Contract for fetching postponed-task info as one result, converted into the type class the
 * caller supplies.
 */
package net.wellavik.libs.core_domain_task.usecases.getpostponedtaskinfo

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import kotlin.reflect.KClass

interface PostponedTaskInfoUseCase {
    fun <T : Any> execute(type: KClass<T>): Single<Result<T, ErrorResponse>>
}
