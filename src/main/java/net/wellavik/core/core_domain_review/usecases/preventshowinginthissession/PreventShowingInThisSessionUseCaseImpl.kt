/*
 * Forwards invoke to ReviewRepository.preventShowingInThisSession; how long the suppression lasts
 * is kept by the repository, not by this class.
 */
package net.wellavik.core.core_domain_review.usecases.preventshowinginthissession

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class PreventShowingInThisSessionUseCaseImpl(
    private val repository: ReviewRepository
) : PreventShowingInThisSessionUseCase {
    override fun invoke() = repository.preventShowingInThisSession()
}
