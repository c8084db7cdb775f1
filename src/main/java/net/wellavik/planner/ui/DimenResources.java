/*
 * Exposes the UI module's dimension resource ids as static int fields, each copied from the
 * R.dimen entry of the same name, for its views, bindings and dialogs.
 */
package net.wellavik.planner.ui;

/**
 * Dimensions of the planner UI module, read by its views, bindings and dialogs.
 */
public final class DimenResources {
    /**
     * cardElevation, cardPadding and cardRadius read different entries from card_elevation,
     * card_content_padding and card_corner_radius, so changing one of a pair leaves the other as
     * it is.
     */
    public static final int cardElevation = R.dimen.cardElevation;
    public static final int cardPadding = R.dimen.cardPadding;
    public static final int cardRadius = R.dimen.cardRadius;
    public static final int card_content_padding = R.dimen.card_content_padding;
    public static final int card_corner_radius = R.dimen.card_corner_radius;
    public static final int card_elevation = R.dimen.card_elevation;
    public static final int dateHeaderPadding = R.dimen.dateHeaderPadding;
    public static final int snackbarDefaultHeight = R.dimen.snackbarDefaultHeight;
    public static final int snackbarNoInternetHeight = R.dimen.snackbarNoInternetHeight;
    public static final int snackbarSuccessfulHeight = R.dimen.snackbarSuccessfulHeight;
    public static final int separatorTopMargin = R.dimen.separatorTopMargin;
    public static final int textBackgroundPadding = R.dimen.textBackgroundPadding;
    public static final int defaultDrawableSize = R.dimen.defaultDrawableSize;
    public static final int defaultDrawableMargin = R.dimen.defaultDrawableMargin;
    public static final int defaultTextSize = R.dimen.defaultTextSize;
    public static final int spaceBetweenItems = R.dimen.spaceBetweenItems;
}
