/*
 * Holds a ReviewRepository and implements ResetNumAppSessionsUseCase without adding any member of
 * its own.
 */
package net.wellavik.core.core_domain_review.usecases.resetnumappsessions

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class ResetNumAppSessionsUseCaseImpl(
    private val repository: ReviewRepository
) : ResetNumAppSessionsUseCase
