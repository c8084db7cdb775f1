/*
 * Holds two int constants for the reviews title and subtitle string resources.
 */
package net.wellavik.planner.features.reviews;

public final class ReviewsStrings {
    public static final int reviewsTitleString = 2131887450;
    public static final int reviewsSubtitleString = 2131887451;
}
