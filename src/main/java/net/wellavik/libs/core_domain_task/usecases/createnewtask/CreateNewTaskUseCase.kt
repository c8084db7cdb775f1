/*
 * Contract for creating a task, delivering either the converted task or an ErrorResponse through
 * one asynchronous emission.
 */
package net.wellavik.libs.core_domain_task.usecases.createnewtask

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

/**
 * The optional fields may be null, while title and categoryId must always be given.
 */
interface CreateNewTaskUseCase {
    /**
     * The created task is converted to returnObject before being returned.
     */
    fun <T : Any> execute(
        title: String,
        description: String?,
        presentAt: String?,
        periodId: Int?,
        categoryId: Int,
        returnObject: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
