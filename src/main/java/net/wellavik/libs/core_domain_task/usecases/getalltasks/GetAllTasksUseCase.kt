/*
 * Contract for fetching all tasks, converted to the caller-chosen class.
 */
package net.wellavik.libs.core_domain_task.usecases.getalltasks

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface GetAllTasksUseCase {

    /**
     * Failures arrive as Failure values inside the Single.
     */
    fun <T : Any> execute(type: KClass<T>): Single<Result<T, ErrorResponse>>
}
