/*
 * SendReviewUseCaseImpl reports NotFound and BadRequest failures as NotSent, keeping the original
 * error as its cause.
 */
package net.wellavik.core.core_domain_review.usecases.sendreview

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class SendReviewError : ErrorResponse() {
    data class NotSent(
        override val cause: Throwable? = null
    ) : SendReviewError()
}
