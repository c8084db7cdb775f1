/*
 * Names dimension resource ids for the presentation code, taken from the R of this same package,
 * which needs no import. Each field holds an id, not a size, so code must resolve it through
 * Resources, for example with getDimensionPixelSize.
 */
package net.wellavik.launcher.presentation;

/**
 * Dimensions of the launcher's presentation layer, read by its card view holders.
 */
public final class AppResources {
    public static final int cardSpacing = R.dimen.cardSpacing;
    public static final int spaceBetweenItems = R.dimen.spaceBetweenItems;
    public static final int userMenuDividerMargin = R.dimen.userMenuDividerMargin;
    public static final int startBias = R.dimen.startBias;
    public static final int defaultBias = R.dimen.defaultBias;
    public static final int expandedBottomMargin = R.dimen.expandedBottomMargin;
    public static final int defaultBottomMargin = R.dimen.defaultBottomMargin;
    public static final int countdownSpacing = R.dimen.countdownSpacing;
}
