/*
 * Answers by returning ReviewRepository.isDontReviewSelected directly, with no caching, so each
 * call reads the repository again.
 */
package net.wellavik.core.core_domain_review.usecases.wasdontreviewselected

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class WasDontReviewSelectedImpl(private val reviewRepository: ReviewRepository) :
    WasDontReviewSelected {
    override fun invoke(): Boolean = reviewRepository.isDontReviewSelected()
}
