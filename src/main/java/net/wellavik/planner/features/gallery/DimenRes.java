/*
 * Re-exports the gallery's dimension resource ids from the ui module: margins, title and
 * description text sizes, and spacing values for title-only, landscape, two-, three- and four-line
 * cases, plus a default.
 */
package net.wellavik.planner.features.gallery;

import net.wellavik.planner.ui.R;

/**
 * Dimensions and spacing factors of the full-screen gallery.
 */
public final class DimenRes {
    /**
     * These are resource ids, not sizes; resolve them through Resources before use.
     */
    public static final int horizontalMargin = R.dimen.gallery_horizontalMargin;
    public static final int verticalMargin = R.dimen.gallery_verticalMargin;
    public static final int descriptionTextSize = R.dimen.gallery_descriptionTextSize;
    public static final int titleTextSize = R.dimen.gallery_titleTextSize;
    public static final int titleOnlySpacing = R.dimen.gallery_titleOnlySpacing;
    public static final int landscapeSpacing = R.dimen.gallery_landscapeSpacing;
    public static final int spacingTwoLines = R.dimen.gallery_spacingTwoLines;
    public static final int spacingThreeLines = R.dimen.gallery_spacingThreeLines;
    public static final int spacingFourLines = R.dimen.gallery_spacingFourLines;
    public static final int spacingDefault = R.dimen.gallery_spacingDefault;
}
