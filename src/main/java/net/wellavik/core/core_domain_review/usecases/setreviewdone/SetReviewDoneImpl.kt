package net.wellavik.core.core_domain_review.usecases.setreviewdone

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class SetReviewDoneImpl(private val reviewRepository: ReviewRepository) : SetReviewDoneUseCase {

    override fun invoke() {
        // Marking the review done only stores the review-done flag.
        reviewRepository.markReviewDone()
    }

}
