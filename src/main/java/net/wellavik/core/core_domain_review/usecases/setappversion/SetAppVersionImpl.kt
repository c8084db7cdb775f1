/*
 * Passes the version string straight to ReviewRepository.setCurrentAppVersion without checking it,
 * so empty or repeated values are forwarded too.
 */
package net.wellavik.core.core_domain_review.usecases.setappversion

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class SetAppVersionImpl(private val reviewRepository: ReviewRepository) : SetAppVersionUseCase {

    override fun setAppVersion(appVersion: String) {
        reviewRepository.setCurrentAppVersion(appVersion)
    }

}
