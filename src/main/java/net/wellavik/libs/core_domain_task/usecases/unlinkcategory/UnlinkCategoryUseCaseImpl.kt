/*
 * Unlinks a category through the repository and turns the outcome into a Result typed for the
 * caller. Repository failures and stream errors become NotUnlinked failures, and a successful task
 * detail is converted into the requested class. Conversion exceptions are caught inside map, so
 * they also reach the caller as a Failure rather than as an error signal.
 */
package net.wellavik.libs.core_domain_task.usecases.unlinkcategory

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.domain.repositories.CategoryTaskRepository

class UnlinkCategoryUseCaseImpl(private val repository: CategoryTaskRepository) : UnlinkCategoryUseCase, Converter {

    override fun <T : Any> unlinkCategory(id: Int, type: KClass<T>): Single<Result<T, ErrorResponse>> {
        return repository.unlinkCategory(id)
            .onErrorResumeNext { error ->
                val unexpected = Unexpected(cause = error)
                // A repository error is wrapped as Unexpected inside a Failure, so it goes through
                // the same mapping below as a reported failure.
                Single.just<Result<TaskDetailResponseEntity, CustomError>>(Failure(unexpected))
            }
            .map { result ->
                return@map when (result) {
                    is Failure -> Failure(toErrorResponse(result.error))
                    is Success -> {
                        try {
                            Success(result.value.convert(type))
                        } catch (exception: Exception) {
                            // A conversion that throws is reported as not unlinked, carrying the
                            // exception.
                            Failure(UnlinkCategoryErrorResponse.NotUnlinked(exception))
                        }
                    }
                }
            }
    }

    private fun toErrorResponse(error: CustomError): ErrorResponse = UnlinkCategoryErrorResponse.NotUnlinked(error)
}
