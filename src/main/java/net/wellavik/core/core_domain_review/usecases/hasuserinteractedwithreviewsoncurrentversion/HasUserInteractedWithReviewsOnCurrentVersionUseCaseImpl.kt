/*
 * Returns the repository's hasUserInteractedWithReviewsOnCurrentVersion result as is;
 * markUserHasInteractedWithReviewsOnCurrentVersion is the matching write on the same repository.
 */
package net.wellavik.core.core_domain_review.usecases.hasuserinteractedwithreviewsoncurrentversion

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class HasUserInteractedWithReviewsOnCurrentVersionUseCaseImpl(
    private val repository: ReviewRepository
) : HasUserInteractedWithReviewsOnCurrentVersionUseCase {
    override fun invoke() = repository.hasUserInteractedWithReviewsOnCurrentVersion()
}
