/*
 * Holds the int layout identifiers that the three review binding classes each pass to
 * LayoutInflater.inflate.
 */
package net.wellavik.planner.features.reviews;

public final class ReviewsLayouts {
    public static final int reviewsStepsLayout = 2131558584;
    public static final int reviewsDetailLayout = 2131559082;
    public static final int reviewsInputLayout = 2131559083;
}
