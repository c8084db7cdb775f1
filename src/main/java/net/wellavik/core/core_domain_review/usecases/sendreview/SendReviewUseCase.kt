/*
 * Declares sending a SendReviewInput, giving a Single that emits a Result of Boolean or
 * ErrorResponse.
 */
package net.wellavik.core.core_domain_review.usecases.sendreview

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

interface SendReviewUseCase {
    fun send(
        request: SendReviewInput
    ): Single<Result<Boolean, ErrorResponse>>
}
