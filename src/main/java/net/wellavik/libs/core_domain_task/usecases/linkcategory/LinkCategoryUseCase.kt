package net.wellavik.libs.core_domain_task.usecases.linkcategory

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface LinkCategoryUseCase {
    /**
     * Fetches the detail for taskId and categoryId, converted to type T.
     */
    fun <T : Any> fetchLinkCategory(
        taskId: Int,
        categoryId: Int,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
