/*
 * Invokable query answering whether the don't-review choice is set.
 */
package net.wellavik.core.core_domain_review.usecases.wasdontreviewselected

interface WasDontReviewSelected {

    operator fun invoke(): Boolean

}
