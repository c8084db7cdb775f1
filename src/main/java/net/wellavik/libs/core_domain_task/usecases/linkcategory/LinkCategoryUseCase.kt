package net.wellavik.libs.core_domain_task.usecases.linkcategory

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface LinkCategoryUseCase {
    /**
     * Links categoryId to taskId; the answered task detail is converted to type T.
     */
    fun <T : Any> linkCategory(
        taskId: Int,
        categoryId: Int,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
