/*
 * Copies ids from this package's generated R class into public static final int fields that
 * bindings read by name. Because each field refers to R.id directly, removing or renaming an id in
 * a layout breaks the build here first.
 */
package net.wellavik.planner.features.vendor_search;

/**
 * View ids of the vendor search dialog, its empty state and its footer, read by their binding classes.
 */
public final class VendorSearchIds {
    /**
     * Each field holds the same int as the R.id entry it names, so comparing a view's id with it
     * matches exactly.
     */
    public static final int loadingView = R.id.loadingView;
    public static final int titleText = R.id.titleText;
    public static final int subtitleText = R.id.subtitleText;
    public static final int iconView = R.id.iconView;
    public static final int contentLayout = R.id.contentLayout;
    public static final int headerLayout = R.id.headerLayout;
    public static final int nameText = R.id.nameText;
    public static final int searchInput = R.id.searchInput;
    public static final int searchIcon = R.id.searchIcon;
    public static final int clearIcon = R.id.clearIcon;
    public static final int filterIcon = R.id.filterIcon;
    public static final int resultsList = R.id.resultsList;
    public static final int emptyLayout = R.id.emptyLayout;
    public static final int messageText = R.id.messageText;
    public static final int actionText = R.id.actionText;
    public static final int priceText = R.id.priceText;
    public static final int ratingText = R.id.ratingText;
    public static final int progressBar = R.id.progressBar;
    public static final int arrowIcon = R.id.arrowIcon;
    /**
     * The empty and footer titles get their own prefixed ids, apart from titleText and
     * subtitleText above.
     */
    public static final int emptyTitleText = R.id.emptyTitleText;
    public static final int emptySubtitleText = R.id.emptySubtitleText;
    public static final int footerTitleText = R.id.footerTitleText;
    public static final int footerSubtitleText = R.id.footerSubtitleText;
}
