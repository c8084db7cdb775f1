/*
 * Adapts the repository's report call to the use-case contract. The repository's Single is first
 * given a fallback, so any exception it emits becomes Failure(Unexpected) carrying that exception.
 * The result is then mapped, so repository errors reach subscribers as Failure values instead of
 * onError. Because the fallback runs before the mapping, those Failures are converted too.
 */
package net.wellavik.core.core_domain_linkslayer.usecases

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import io.reactivex.Single
import net.wellavik.core.core_domain_linkslayer.repositories.LinksLayerRepository

class LinksLayerUseCaseImpl(private val repository: LinksLayerRepository): LinksLayerUseCase {

    override fun execute(action: String): Single<Result<Boolean, ErrorResponse>> =
        repository.reportLinksLayerShowed(action).onErrorResumeNext(ErrorMapper).map(ResultMapper)

    private object ErrorMapper: (Throwable) -> Single<Result<Boolean, CustomError>> {
        override fun invoke(error: Throwable): Single<Result<Boolean, CustomError>> {
            return Single.just(Failure(Unexpected(cause = error)))
        }
    }

    private object ResultMapper: (Result<Boolean, CustomError>) -> Result<Boolean, ErrorResponse> {
        override fun invoke(result: Result<Boolean, CustomError>): Result<Boolean, ErrorResponse> {
            return when(result) {
                is Success -> result
                is Failure -> {
                    // Every CustomError kind, such as NotFound or BadRequest, ends up as
                    // ErrorResponse.Unexpected, with the original error object passed into it.
                    Failure(ErrorResponse.Unexpected(result.error))
                }
            }
        }
    }
}
