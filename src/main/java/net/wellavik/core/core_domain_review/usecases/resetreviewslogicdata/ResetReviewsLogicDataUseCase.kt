/*
 * Declares a command with no argument and no result, called as operator invoke.
 */
package net.wellavik.core.core_domain_review.usecases.resetreviewslogicdata

interface ResetReviewsLogicDataUseCase {
    operator fun invoke()
}
