/*
 * Exposes the UI module's layout resource ids as static int fields copied from its generated R
 * class, so its views, bindings and dialogs can name layouts through one class. Most fields are
 * camelCase forms of snake_case layout names, but a few keep the resource name as it stands, and
 * one field name differs from its layout. The class has no methods and no state beyond these
 * constants.
 */
package net.wellavik.planner.ui;

/**
 * Layouts of the planner UI module, read by its views, bindings and dialogs.
 */
public final class LayoutIds {
    public static final int webPage = R.layout.web_page;
    public static final int actionButton = R.layout.action_button;
    public static final int bottomAlert = R.layout.bottom_alert;
    public static final int buttonBar = R.layout.button_bar;
    public static final int buttonList = R.layout.button_list;
    public static final int cardInclude = R.layout.card_include;
    public static final int cardItem = R.layout.card_item;
    public static final int cardStats = R.layout.card_stats;
    public static final int cardText = R.layout.card_text;
    public static final int checkCard = R.layout.check_card;
    public static final int checkItem = R.layout.check_item;
    public static final int checkRow = R.layout.check_row;
    public static final int dotsLoading = R.layout.dots_loading;
    public static final int editTextWithIcons = R.layout.edit_text_with_icons;
    public static final int emojiEditText = R.layout.emoji_edit_text;
    public static final int emojiTextRow = R.layout.emoji_text_row;
    public static final int errorListScreen = R.layout.error_list_screen;
    public static final int formWithEmoji = R.layout.form_with_emoji;
    public static final int fragmentHost = R.layout.fragment_host;
    public static final int gifRelative = R.layout.gif_relative;
    public static final int guidelineCard = R.layout.guideline_card;
    public static final int homeList = R.layout.home_list;
    public static final int htmlCard = R.layout.html_card;
    /**
     * iconLabel and icon_label both hold the id of the icon_label layout, and iconText and
     * icon_text both hold icon_text, so either name inflates the same file.
     */
    public static final int iconLabel = R.layout.icon_label;
    public static final int iconText = R.layout.icon_text;
    public static final int icon_label = R.layout.icon_label;
    public static final int icon_text = R.layout.icon_text;
    public static final int imageCard = R.layout.image_card;
    public static final int imageTextCard = R.layout.image_text_card;
    public static final int imageTextPair = R.layout.image_text_pair;
    public static final int itemCard = R.layout.item_card;
    public static final int itemEmpty = R.layout.item_empty;
    public static final int itemExpandableHeader = R.layout.item_expandable_header;
    public static final int labelRow = R.layout.label_row;
    public static final int listScreen = R.layout.list_screen;
    public static final int materialCardGuidelines = R.layout.material_card_guidelines;
    public static final int modalWebView = R.layout.modal_web_view;
    public static final int plannerFields = R.layout.planner_fields;
    public static final int progressFrame = R.layout.progress_frame;
    public static final int ratingCard = R.layout.rating_card;
    public static final int recyclerList = R.layout.recycler_list;
    public static final int recyclerListOnly = R.layout.recycler_list_only;
    public static final int relativeButton = R.layout.relative_button;
    public static final int searchScreen = R.layout.search_screen;
    public static final int selectorHeader = R.layout.selector_header;
    public static final int selectorItem = R.layout.selector_item;
    public static final int simpleText = R.layout.simple_text;
    public static final int singleText = R.layout.single_text;
    /**
     * Each of the three snackbar layouts has a height entry of the same kind in DimenResources:
     * default, no internet and successful.
     */
    public static final int snackbarDefault = R.layout.snackbar_default;
    public static final int snackbarNoInternet = R.layout.snackbar_no_internet;
    public static final int snackbarSuccessful = R.layout.snackbar_successful;
    public static final int switchEmojiRow = R.layout.switch_emoji_row;
    /**
     * switchRow holds switch_card_row, not a layout named switch_row.
     */
    public static final int switchRow = R.layout.switch_card_row;
    public static final int twoTextViews = R.layout.two_text_views;
    /**
     * pop_up_menu_view keeps the resource name as its field name, unlike the camelCase fields
     * around it.
     */
    public static final int pop_up_menu_view = R.layout.pop_up_menu_view;
    public static final int flexibleRatingItem = R.layout.flexible_rating_item;
}
