package net.wellavik.libs.core_domain_task.usecases.edittask

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface EditTaskUseCase {

    /**
     * Failures arrive as Failure values; returnObject picks the class the response is converted to.
     */
    fun <T : Any> editTask(
        taskId: Int,
        title: String,
        description: String?,
        presentAt: String?,
        periodId: Int?,
        categoryId: Int,
        returnObject: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
