/*
 * Declares a Boolean check taking no argument, called as operator invoke.
 */
package net.wellavik.core.core_domain_review.usecases.hasuserinteractedwithreviewsoncurrentversion

interface HasUserInteractedWithReviewsOnCurrentVersionUseCase {
    operator fun invoke(): Boolean
}
