/*
 * Passes the version string unchanged to ReviewRepository.isNewAppUpdate and returns its Boolean,
 * so any comparison lives in the repository.
 */
package net.wellavik.core.core_domain_review.usecases.isnewappupdate

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class IsNewAppUpdateUseCaseImpl(
    private val repository: ReviewRepository
) : IsNewAppUpdateUseCase {
    override fun isNewAppUpdate(currentVersion: String) = repository.isNewAppUpdate(currentVersion)
}
