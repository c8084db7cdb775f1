package net.wellavik.libs.core_domain_task.usecases.createnewtask

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface CreateNewTaskUseCase {
    /**
     * The created task is converted to type before being returned.
     */
    fun <T : Any> execute(
        title: String,
        description: String?,
        note: String?,
        relatedId: Int?,
        kind: Int,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
