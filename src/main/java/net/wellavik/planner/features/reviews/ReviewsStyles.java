/*
 * Holds one int constant, a style resource identifier for the reviews feature.
 */
package net.wellavik.planner.features.reviews;

public final class ReviewsStyles {
    public static final int reviewsStyle = 2131952120;
}
