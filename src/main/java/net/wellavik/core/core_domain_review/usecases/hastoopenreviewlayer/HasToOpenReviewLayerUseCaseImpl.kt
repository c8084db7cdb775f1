/*
 * Answers HasToOpenReviewLayerUseCase by returning ReviewRepository.hasToOpenReviewLayer
 * unchanged, so the decision rests wholly in the repository.
 */
package net.wellavik.core.core_domain_review.usecases.hastoopenreviewlayer

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class HasToOpenReviewLayerUseCaseImpl(
    private val repository: ReviewRepository
) : HasToOpenReviewLayerUseCase {
    override fun invoke() = repository.hasToOpenReviewLayer()
}
