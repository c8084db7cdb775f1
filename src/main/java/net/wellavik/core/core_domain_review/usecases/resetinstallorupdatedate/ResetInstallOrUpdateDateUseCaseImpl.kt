/*
 * Holds a ReviewRepository and implements ResetInstallOrUpdateDateUseCase without adding any
 * member of its own.
 */
package net.wellavik.core.core_domain_review.usecases.resetinstallorupdatedate

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class ResetInstallOrUpdateDateUseCaseImpl(
    private val repository: ReviewRepository
) : ResetInstallOrUpdateDateUseCase
