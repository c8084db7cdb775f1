/*
 * Re-exports the R.drawable ids of the tool icons as constants.
 */
package net.wellavik.planner.multi.home;

/**
 * Tool icons of the home cards.
 */
public final class HomeDrawables {

    public static final int budgetIcon = R.drawable.budget_icon;
    public static final int checklistIcon = R.drawable.checklist_icon;
    /**
     * Names its own drawable, default_tool_icon, separate from the five named tool icons.
     */
    public static final int defaultToolIcon = R.drawable.default_tool_icon;
    public static final int guestListIcon = R.drawable.guest_list_icon;
    public static final int vendorIcon = R.drawable.vendor_icon;
    public static final int websiteIcon = R.drawable.website_icon;

}
