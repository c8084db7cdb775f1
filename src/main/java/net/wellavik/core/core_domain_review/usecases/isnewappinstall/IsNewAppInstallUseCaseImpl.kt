/*
 * Passes the version string unchanged to ReviewRepository.isNewAppInstall and returns its Boolean,
 * so any comparison lives in the repository.
 */
package net.wellavik.core.core_domain_review.usecases.isnewappinstall

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class IsNewAppInstallUseCaseImpl(
    private val repository: ReviewRepository
) : IsNewAppInstallUseCase {
    override fun isNewAppInstall(currentVersion: String) = repository.isNewAppInstall(currentVersion)
}
