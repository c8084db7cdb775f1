/*
 * Implements MarkUserHasInteractedWithReviewsOnCurrentVersionUseCase by calling the repository's
 * marker; hasUserInteractedWithReviewsOnCurrentVersion is the matching read on the same
 * repository.
 */
package net.wellavik.core.core_domain_review.usecases.markuserhasinteractedwithreviewsoncurrentversion

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class MarkUserHasInteractedUseCaseImpl(
    private val repository: ReviewRepository
) : MarkUserHasInteractedWithReviewsOnCurrentVersionUseCase {
    override fun invoke() = repository.markUserHasInteractedWithReviewsOnCurrentVersion()
}
