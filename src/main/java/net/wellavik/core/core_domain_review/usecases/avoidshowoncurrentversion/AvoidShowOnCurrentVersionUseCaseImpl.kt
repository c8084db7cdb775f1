/*
 * Implements AvoidShowOnCurrentVersionUseCase by passing invoke straight to
 * ReviewRepository.avoidShowOnCurrentVersion, adding no logic of its own.
 */
package net.wellavik.core.core_domain_review.usecases.avoidshowoncurrentversion

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class AvoidShowOnCurrentVersionUseCaseImpl(
    private val repository: ReviewRepository
) : AvoidShowOnCurrentVersionUseCase {
    override fun invoke() = repository.avoidShowOnCurrentVersion()
}
