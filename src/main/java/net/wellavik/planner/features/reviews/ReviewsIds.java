/*
 * Holds the reviews package's own R.id values as public static final int fields, giving binding
 * code one named place to read them from.
 */
package net.wellavik.planner.features.reviews;

/**
 * View ids of the review prompt's two steps, read by their binding classes.
 */
public final class ReviewsIds {
    public static final int detailImageView = R.id.detailImageView;
    public static final int iconView = R.id.iconView;
    public static final int detailTitleText = R.id.detailTitleText;
    public static final int detailSubtitleText = R.id.detailSubtitleText;
    public static final int ratingText = R.id.ratingText;
    public static final int bodyText = R.id.bodyText;
    public static final int commentInput = R.id.commentInput;
    public static final int inputTitleText = R.id.inputTitleText;
    public static final int counterText = R.id.counterText;
    /**
     * The two step containers; like every field here, each copies the R.id entry of the same name.
     */
    public static final int step1View = R.id.step1View;
    public static final int step2View = R.id.step2View;
}
