/*
 * Re-exports the module's R.layout ids as constants, so layouts can be inflated through one class.
 * Several layouts are exposed twice, under a camelCase and a snake_case name. Each such pair holds
 * the same id because both fields read the same R field.
 */
package net.wellavik.planner.multi.home;

/**
 * Layout resources of the home module.
 */
public final class HomeLayoutIds {

    /**
     * The field name drops the _layout suffix of the resource name.
     */
    public static final int avatarCard = R.layout.avatar_card_layout;
    /**
     * avatarName and avatar_name both read R.layout.avatar_name, so comparing either with a layout
     * id gives the same result.
     */
    public static final int avatarName = R.layout.avatar_name;
    public static final int avatar_name = R.layout.avatar_name;
    public static final int buttonsFooter = R.layout.buttons_footer;
    public static final int cardItem = R.layout.card_item;
    public static final int cardSections = R.layout.card_sections;
    public static final int checkCard = R.layout.check_card;
    public static final int checkItem = R.layout.check_item;
    public static final int editForm = R.layout.edit_form;
    public static final int extendedCard = R.layout.extended_card;
    public static final int filterBarList = R.layout.filter_bar_list;
    /**
     * homeLayout and the homeScreen fields point to separate layouts; only their names link them.
     */
    public static final int homeLayout = R.layout.home_layout;
    public static final int homeScreenBasicCard = R.layout.home_screen_basic_card;
    public static final int homeScreenCard = R.layout.home_screen_card;
    public static final int homeScreenContent = R.layout.home_screen_content;
    public static final int homeScreenFooter = R.layout.home_screen_footer;
    public static final int homeScreenHeader = R.layout.home_screen_header;
    public static final int homeScreenLinkItem = R.layout.home_screen_link_item;
    public static final int homeScreenList = R.layout.home_screen_list;
    public static final int homeScreenMain = R.layout.home_screen_main;
    public static final int homeSearchBar = R.layout.home_search_bar;
    public static final int homeStub = R.layout.home_stub;
    /**
     * iconImage and icon_image hold the same id.
     */
    public static final int iconImage = R.layout.icon_image;
    public static final int icon_image = R.layout.icon_image;
    public static final int imageCard = R.layout.image_card;
    /**
     * imageCardLayout and imageCard name two different layouts, image_card_layout and image_card.
     */
    public static final int imageCardLayout = R.layout.image_card_layout;
    public static final int includedIcon = R.layout.included_icon;
    public static final int includedLink = R.layout.included_link;
    public static final int itemPlanner = R.layout.item_planner;
    public static final int largeCard = R.layout.large_card;
    public static final int listLayout = R.layout.list_layout;
    public static final int listSection = R.layout.list_section;
    public static final int plannerCardLayout = R.layout.planner_card_layout;
    public static final int profileLayout = R.layout.profile_layout;
    /**
     * Same id as text_only on the next line.
     */
    public static final int textOnly = R.layout.text_only;
    public static final int text_only = R.layout.text_only;
    public static final int title = R.layout.title;
    /**
     * The website_ fields keep the resource names unchanged.
     */
    public static final int website_created = R.layout.website_created;
    public static final int website_customization = R.layout.website_customization;
    public static final int website_empty = R.layout.website_empty;

}
