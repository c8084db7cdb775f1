/*
 * Gives the presentation code named drawable ids, mostly hsc_ icons, from the R of this package.
 * imagePlaceholder here is a drawable id, unlike the colour id of the same name in ColorRes, so
 * the two are not interchangeable.
 */
package net.wellavik.launcher.presentation;

/**
 * Drawables of the launcher's cards and lists.
 */
public final class CardResources {
    public static final int divider = R.drawable.hsc_divider;
    public static final int messagesIcon = R.drawable.ic_tab_messages;
    public static final int budgetIcon = R.drawable.hsc_budget_icon;
    public static final int checklistIcon = R.drawable.hsc_checklist_icon;
    public static final int guestsIcon = R.drawable.hsc_guests_icon;
    public static final int vendorIcon = R.drawable.hsc_vendor_icon;
    public static final int websiteIcon = R.drawable.hsc_website_icon;
    public static final int defaultIcon = R.drawable.hsc_default_icon;
    public static final int startIcon = R.drawable.startIcon;
    /**
     * Same drawables as MenuStyleIds.iconExpanded and iconCollapsed, so changing either resource
     * changes both sets of constants.
     */
    public static final int expandedIcon = R.drawable.hsc_menu_expanded;
    public static final int collapsedIcon = R.drawable.hsc_menu_collapsed;
    public static final int imagePlaceholder = R.drawable.hsc_image_placeholder;
}
