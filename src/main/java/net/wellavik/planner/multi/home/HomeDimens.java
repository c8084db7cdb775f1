/*
 * Re-exports the module's R.dimen ids as constants, under names that mostly match the resource
 * names. The values are ids, and the pixel size comes from Resources at run time, for example
 * through getDimensionPixelSize, which depends on screen density.
 */
package net.wellavik.planner.multi.home;

/**
 * Dimension resources of the home module.
 */
public final class HomeDimens {

    public static final int basicCardCornerRadius = R.dimen.basicCardCornerRadius;
    public static final int budgetCardMinHeight = R.dimen.budgetCardMinHeight;
    public static final int cardListOffset = R.dimen.cardListOffset;
    public static final int cardMargin = R.dimen.cardMargin;
    public static final int cardOffset = R.dimen.cardOffset;
    public static final int cardPadding = R.dimen.cardPadding;
    /**
     * Keeps the resource's snake_case name, unlike the camelCase fields around it.
     */
    public static final int card_small = R.dimen.card_small;
    public static final int guest_app_item_spacing = R.dimen.guest_app_item_spacing;
    public static final int inboxCardSpacing = R.dimen.inboxCardSpacing;
    public static final int itemSpacing = R.dimen.itemSpacing;
    public static final int keepSearchingCardSpacing = R.dimen.keepSearchingCardSpacing;
    public static final int listItemSpacing = R.dimen.listItemSpacing;
    /**
     * margin_size_16x and margin_size_2x are two separate resources; their sizes come from the
     * dimension files, not from their names.
     */
    public static final int margin_size_16x = R.dimen.margin_size_16x;
    public static final int margin_size_2x = R.dimen.margin_size_2x;
    public static final int realWeddingCardOffset = R.dimen.realWeddingCardOffset;
    public static final int recommendedVendorsCardOffset = R.dimen.recommendedVendorsCardOffset;
    public static final int recommendedVendorsItemSpacing = R.dimen.recommendedVendorsItemSpacing;
    public static final int reviewAppCardCornerRadius = R.dimen.reviewAppCardCornerRadius;
    public static final int reviewVendorCardCornerRadius = R.dimen.reviewVendorCardCornerRadius;
    public static final int skeletonMinHeight = R.dimen.skeletonMinHeight;
    public static final int spacing = R.dimen.spacing;

}
