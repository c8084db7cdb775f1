/*
 * Use case with one operation that takes no argument and returns nothing, run through invoke.
 */
package net.wellavik.core.core_domain_review.usecases.setinternalreviewsent

interface SetInternalReviewSentUseCase {
    operator fun invoke()
}
