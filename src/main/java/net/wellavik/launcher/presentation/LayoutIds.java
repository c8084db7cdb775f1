/*
 * Gives the presentation code named layout ids to inflate, all from the R of this package. Several
 * names share one layout, so the values are not unique: code that tells layouts apart by these
 * ints, such as a switch or a map key, cannot distinguish the aliases. The inflated layout is
 * always the one on the right of each line, whatever the constant's own name suggests.
 */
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
    public static final int userMenuItem = R.layout.view_user_menu_item;
    public static final int userMenuGroup = R.layout.view_user_menu_group;
    /**
     * From here to UNKNOWN_CARD the names are card kinds, but each inflates the layout on its
     * right; REVIEW_CARD, for example, inflates loading_state and REGISTRY inflates error_state.
     */
    public static final int DOWNLOAD_GUEST_APP = R.layout.guests_app_card;
    public static final int REVIEW_CARD = R.layout.loading_state;
    public static final int GUEST_LAYER_CARD = R.layout.button_row;
    public static final int VENUE_RECOMMENDATIONS = R.layout.tabbed_list;
    public static final int REVIEW_VENDOR = R.layout.hsc_review_vendor;
    public static final int TOOLS_STATS_ITEM = R.layout.hsc_tools_stats_item;
    public static final int GUEST_LIST = R.layout.hsc_guest_list_layout;
    public static final int REGISTRY = R.layout.error_state;
    public static final int VENDORS_MANAGER = R.layout.search_layout;
    public static final int SHOP = R.layout.state_card_error_view;
    public static final int DEALS = R.layout.state_animator;
    public static final int TASKS = R.layout.home_card_state;
    public static final int MY_DRESSES = R.layout.hsc_home_layout;
    /**
     * Equal to home_cards above, so both names inflate home_cards and compare equal.
     */
    public static final int TOOLS_STATS = R.layout.home_cards;
    public static final int CONTEST = R.layout.hsc_contest;
    public static final int KEEP_SEARCHING = R.layout.home_screen_layout;
    public static final int WEBSITE = R.layout.websites_state;
    public static final int SHARE_REAL_WEDDING = R.layout.retry_state;
    public static final int UNKNOWN_CARD = R.layout.hsc_plain_card;
    /**
     * Equal to UNKNOWN_CARD: both inflate hsc_plain_card.
     */
    public static final int plain_view_holder = R.layout.hsc_plain_card;
    /**
     * Equal to filterList below; both inflate filter_list.
     */
    public static final int guestsAppAlbum = R.layout.filter_list;
    public static final int filterList = R.layout.filter_list;
    /**
     * Equal to vendorDetails, so editing vendor_details changes what both names show.
     */
    public static final int websitesCreatedTag = R.layout.vendor_details;
    /**
     * Equal to constraintButton; both inflate constraint_button.
     */
    public static final int websitesCustomTag = R.layout.constraint_button;
    public static final int fragment_home_screen = R.layout.fragment_home_screen;
    public static final int view_profile_home = R.layout.view_profile_home;
    public static final int toolbar_home = R.layout.toolbar_home;
    public static final int view_user_menu = R.layout.view_user_menu;
    public static final int bottomsheet_home_cards = R.layout.bottomsheet_home_cards;
    public static final int specialOffersDialog = R.layout.dialog_special_offer;
    public static final int dialog_edit_profile = R.layout.dialog_edit_profile;
    /**
     * Equal to expandedFilters below, both fragment_filters_expanded, while filterExpanded
     * inflates item_vendor_browser.
     */
    public static final int vendor_filters = R.layout.fragment_filters_expanded;
    public static final int filterExpanded = R.layout.item_vendor_browser;
    public static final int filterItem = R.layout.item_vendor_filter_child_check_box;
    public static final int view_vendor_browser = R.layout.view_vendor_browser;
    public static final int vendorFilterCard = R.layout.vendor_filter_card;
    public static final int expandedFilters = R.layout.fragment_filters_expanded;
    public static final int calendar = R.layout.item_vendor_filter_child_calendar;
    public static final int screen = R.layout.countdown;
}
