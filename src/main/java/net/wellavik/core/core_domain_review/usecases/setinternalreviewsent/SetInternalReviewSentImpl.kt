package net.wellavik.core.core_domain_review.usecases.setinternalreviewsent

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class SetInternalReviewSentImpl(private val reviewRepository: ReviewRepository) :
    SetInternalReviewSentUseCase {

    /**
     * Marking the internal review as sent only stores the internal-review-sent flag.
     */
    override fun invoke() {
        reviewRepository.markInternalReviewSent()
    }

}
