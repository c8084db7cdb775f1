/*
 * Declares a lookup of one task's details by booking id, emitted once as a Result whose success
 * value has the caller's requested type.
 */
package net.wellavik.libs.core_domain_task.usecases.gettaskdetail

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface GetTaskDetailUseCase {
    fun <T : Any> getTaskDetail(
        bookingId: Int,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
