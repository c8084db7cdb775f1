/*
 * Outcome delivered as view content once a review has been sent.
 */
package net.wellavik.planner.multi.home.presentation.fragments.reviews.model

sealed class ReviewOutcome {
    object ReviewSent : ReviewOutcome()
}
