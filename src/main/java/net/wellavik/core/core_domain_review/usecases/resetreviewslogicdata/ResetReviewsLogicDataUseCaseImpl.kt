/*
 * Delegates invoke to ReviewRepository.resetReviewsLogicData; which data is cleared is decided by
 * the repository.
 */
package net.wellavik.core.core_domain_review.usecases.resetreviewslogicdata

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class ResetReviewsLogicDataUseCaseImpl(
    private val repository: ReviewRepository
) : ResetReviewsLogicDataUseCase {
    override fun invoke() = repository.resetReviewsLogicData()
}
