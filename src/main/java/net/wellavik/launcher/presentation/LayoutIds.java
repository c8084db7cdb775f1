package net.wellavik.launcher.presentation;

/**
 * Layouts of the launcher's presentation layer, inflated by its bindings.
 */
public final class LayoutIds {
    public static final int buttonCard = R.layout.button_card;
    public static final int buttonItem = R.layout.button_item;
    public static final int buttonLayout = R.layout.button_layout;
    public static final int cardItem = R.layout.hsc_card_item;
    public static final int constraintButton = R.layout.constraint_button;
    public static final int constraintImageText = R.layout.constraint_image_text;
    public static final int home_cards = R.layout.home_cards;
    public static final int imageText = R.layout.hsc_image_text;
    public static final int itemRow = R.layout.item_row;
    public static final int recyclerCard = R.layout.recycler_card;
    public static final int recyclerLayout = R.layout.recycler_layout;
    public static final int vendorDetails = R.layout.vendor_details;
    public static final int dialog_vendor_search = R.layout.dialog_vendor_search;
    public static final int item_vendor_search = R.layout.item_vendor_search;
    public static final int item_vendor_search_footer = R.layout.item_vendor_search_footer;
    public static final int userMenuItem = R.layout.user_menu_item;
    public static final int userMenuGroup = R.layout.view_user_menu_group;
    public static final int vendor_filters = R.layout.vendor_filters;
    public static final int filterExpanded = R.layout.item_vendor_browser;
    public static final int filterItem = R.layout.filter_item;
    public static final int view_vendor_browser = R.layout.view_vendor_browser;
    public static final int vendorFilterCard = R.layout.vendor_filter_card;
    public static final int expandedFilters = R.layout.vendor_filters;
    public static final int calendar = R.layout.calendar;
    public static final int screen = R.layout.screen;
}
