/*
 * The operator invoke lets callers run it as useCase(), with no input or result.
 */
package net.wellavik.core.core_domain_review.usecases.increasenumappsessions

interface IncreaseNumAppSessionsUseCase {
    operator fun invoke()
}
