/*
 * Collects the guest list module's layout resource IDs as int constants for inflation and
 * adapters. Most field names are the camelCase form of the resource name, but some fields keep the
 * snake_case resource name unchanged.
 */
package net.wellavik.planner.multi.guestlist;

/**
 * Layouts of the guest list module; the view type of an adapter row is its layout.
 */
public final class GuestlistLayouts {
    /**
     * Because each value is an R.layout ID, two adapter rows share a view type only when they
     * share a layout, and two different layouts never collide.
     */
    public static final int actionItem = R.layout.action_item;
    public static final int analyticsHeader = R.layout.analytics_header;
    public static final int analyticsSection = R.layout.analytics_section;
    public static final int bannerItem = R.layout.banner_item;
    public static final int cardEmoji = R.layout.card_emoji;
    public static final int cardImage = R.layout.card_image;
    public static final int emptyTablesRow = R.layout.empty_tables_row;
    public static final int errorList = R.layout.error_list;
    public static final int eventHeader = R.layout.event_header;
    public static final int eventItem = R.layout.event_item;
    public static final int filterBarItem = R.layout.filter_bar_item;
    public static final int footerLink = R.layout.footer_link;
    public static final int groupHeaderItem = R.layout.group_header_item;
    public static final int guestChip = R.layout.guest_chip;
    public static final int guestInformation = R.layout.guest_information;
    public static final int guestItemCheck = R.layout.guest_item_check;
    public static final int guestListEditForm = R.layout.guest_list_edit_form;
    /**
     * guestListLayout and guestlistScreen, and likewise guestListSearch and guestlistSearch, name
     * different resources despite their close names, so check the resource on the right before
     * using one.
     */
    public static final int guestListLayout = R.layout.guest_list_layout;
    public static final int guestListSearch = R.layout.guest_list_search;
    public static final int guestTableCompactRow = R.layout.guest_table_compact_row;
    public static final int guestTableRow = R.layout.guest_table_row;
    public static final int guestlistEmpty = R.layout.guestlist_empty;
    public static final int guestlistItem = R.layout.guestlist_item;
    public static final int guestlistList = R.layout.guestlist_list;
    public static final int guestlistScreen = R.layout.guestlist_screen;
    public static final int guestlistSearch = R.layout.guestlist_search;
    public static final int guestlistToolbar = R.layout.guestlist_toolbar;
    public static final int header = R.layout.header;
    public static final int imagePairLayout = R.layout.image_pair_layout;
    public static final int imageRow = R.layout.image_row;
    public static final int inviteToEvent = R.layout.invite_to_event;
    public static final int itemGuestContactForm = R.layout.item_guest_contact_form;
    /**
     * The item_ fields from here keep the resource name exactly as their field name.
     */
    public static final int item_event_detail_header = R.layout.item_event_detail_header;
    public static final int item_guest_child = R.layout.item_guest_child;
    public static final int item_guest_events = R.layout.item_guest_events;
    public static final int item_guest_parent_button = R.layout.item_guest_parent_button;
    public static final int item_guest_parent_link = R.layout.item_guest_parent_link;
    public static final int link = R.layout.link;
    public static final int listLoading = R.layout.list_loading;
    public static final int pendingGuestsBannerItem = R.layout.pending_guests_banner_item;
    public static final int progressCard = R.layout.progress_card;
    /**
     * The field name and resource name differ here, because recycler_list points at
     * guestlist_recycler_list.
     */
    public static final int recycler_list = R.layout.guestlist_recycler_list;
    public static final int refreshListLayout = R.layout.refresh_list_layout;
    public static final int rsvpInvitationPreview = R.layout.rsvp_invitation_preview;
    public static final int switchRow = R.layout.switch_row;
    public static final int tableHeaderRow = R.layout.table_header_row;
    public static final int tableItem = R.layout.table_item;
    /**
     * Placed after the alphabetical run of the other fields. Moving it changes nothing, since the
     * fields only hold IDs and nothing depends on their order.
     */
    public static final int item_guest_input = R.layout.item_guest_input;
}
