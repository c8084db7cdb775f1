/*
 * Sends a review through ReviewRepository and reshapes the outcome into Result<Boolean,
 * ErrorResponse>. The input is converted to the domain-layer SendReviewInput, errors of the
 * repository Single are folded into failures, and each CustomError failure is mapped to an
 * ErrorResponse by toErrorResponse.
 */
package net.wellavik.core.core_domain_review.usecases.sendreview

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class SendReviewUseCaseImpl(
    private val repository: ReviewRepository
) : SendReviewUseCase, Converter {

    /**
     * Because the error fallback runs before map, a thrown exception becomes Failure(Unexpected),
     * and map then turns it into Failure(ErrorResponse.Unexpected) with that Unexpected as cause;
     * a Success carries no error, so it only has its error type widened.
     */
    override fun send(request: SendReviewInput): Single<Result<Boolean, ErrorResponse>> =
        repository.sendReview(request.convert(net.wellavik.core.core_domain_review.domain.entities.inputs.SendReviewInput::class))
            // Any thrown error becomes an unexpected failure result
            .onErrorResumeNext { exception -> Single.just<Result<Boolean, CustomError>>(Failure(Unexpected(cause = exception))) }
            .map { result ->
                when (result) {
                    is Success -> result as Result<Boolean, ErrorResponse>
                    is Failure -> Failure(result.error.toErrorResponse())
                }
            }

    /**
     * Keeps the original CustomError as cause in every branch: NotFound or BadRequest give
     * SendReviewError.NotSent, NoInternet gives ErrorResponse.NoInternet, and any other error,
     * such as Unexpected, gives ErrorResponse.Unexpected.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse {
        return when (this) {
            is NotFound, is BadRequest -> SendReviewError.NotSent(cause = this)
            is NoInternet -> ErrorResponse.NoInternet(cause = this)
            else -> ErrorResponse.Unexpected(cause = this)
        }
    }
}
