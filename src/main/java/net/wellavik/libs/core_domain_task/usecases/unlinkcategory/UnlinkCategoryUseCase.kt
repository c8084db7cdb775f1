package net.wellavik.libs.core_domain_task.usecases.unlinkcategory

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import kotlin.reflect.KClass

interface UnlinkCategoryUseCase {

    /**
     * type is the class the answered task detail is converted into.
     */
    fun <T : Any> unlinkCategory(id: Int, type: KClass<T>) : Single<Result<T, ErrorResponse>>
}
