/*
 * Links a category to a task through CategoryTaskRepository and turns the answer into Result<T,
 * ErrorResponse>. Stream errors from the repository, failures it reports and exceptions during
 * conversion all end as LinkCategoryErrorResponse.NotLinked, each carrying the original problem as
 * cause.
 */
package net.wellavik.libs.core_domain_task.usecases.linkcategory

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.libs.core_domain_task.domain.repositories.CategoryTaskRepository

class LinkCategoryUseCaseImpl(
    private val repository: CategoryTaskRepository
) : LinkCategoryUseCase, Converter {

    override fun <T : Any> linkCategory(
        taskId: Int,
        categoryId: Int,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> =
        repository.linkCategory(taskId, categoryId)
            // Stream errors are turned into an unexpected failure result
            .onErrorResumeNext { error: Throwable -> Single.just(Failure(Unexpected(cause = error))) }
            .map {
                // A stream error reaches this point as Failure(Unexpected(error)), so the Failure
                // branch rewraps it as NotLinked(cause = Unexpected(error)).
                when (it) {
                    is Success -> try {
                        Success(it.value.convert(type))
                    } catch (e: Exception) {
                        // Only Exception is caught here, and onErrorResumeNext sits before map, so
                        // any other Throwable from convert errors the Single.
                        Failure<ErrorResponse>(LinkCategoryErrorResponse.NotLinked(e))
                    }

                    is Failure -> Failure(it.error.toErrorResponse())
                }
            }

    private fun CustomError.toErrorResponse(): ErrorResponse = LinkCategoryErrorResponse.NotLinked(
        cause = this
    )
}
