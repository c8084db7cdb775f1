/*
 * Contract for deleting a task by id, emitting a Boolean result or an ErrorResponse once.
 */
package net.wellavik.libs.core_domain_task.usecases.deletetask

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

interface DeleteTaskUseCase {
    fun execute(id: Int): Single<Result<Boolean, ErrorResponse>>
}
