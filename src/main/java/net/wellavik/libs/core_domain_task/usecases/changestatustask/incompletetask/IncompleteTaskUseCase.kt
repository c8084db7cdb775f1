package net.wellavik.libs.core_domain_task.usecases.changestatustask.incompletetask

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single

/**
 * Acts on the task identified by taskId and returns the outcome or failure as a Result.
 */
interface IncompleteTaskUseCase {
    fun execute(taskId: Int): Single<Result<Boolean, ErrorResponse>>
}
