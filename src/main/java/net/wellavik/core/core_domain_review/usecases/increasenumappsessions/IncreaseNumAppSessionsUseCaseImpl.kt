/*
 * Forwards each invocation straight to ReviewRepository.increaseNumAppSessions; how the session
 * count changes is up to the repository.
 */
package net.wellavik.core.core_domain_review.usecases.increasenumappsessions

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class IncreaseNumAppSessionsUseCaseImpl(
    private val repository: ReviewRepository
) : IncreaseNumAppSessionsUseCase {
    override fun invoke() = repository.increaseNumAppSessions()
}
