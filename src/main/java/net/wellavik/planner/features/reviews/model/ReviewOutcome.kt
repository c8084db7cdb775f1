/*
 * Sealed set of review results. ReviewSent is a single stateless object.
 */
package net.wellavik.planner.features.reviews.model

sealed class ReviewOutcome {
    object ReviewSent : ReviewOutcome()
}
