/*
 * Use case with one operation that takes no argument and returns nothing, called as the object
 * itself.
 */
package net.wellavik.core.core_domain_review.usecases.setreviewdone

interface SetReviewDoneUseCase {
    operator fun invoke()
}
