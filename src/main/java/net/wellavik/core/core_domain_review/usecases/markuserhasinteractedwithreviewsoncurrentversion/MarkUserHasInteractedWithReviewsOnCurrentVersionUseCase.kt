/*
 * Use case with one operation that takes no argument and returns nothing, called through the
 * invoke operator.
 */
package net.wellavik.core.core_domain_review.usecases.markuserhasinteractedwithreviewsoncurrentversion

interface MarkUserHasInteractedWithReviewsOnCurrentVersionUseCase {
    operator fun invoke()
}
