/*
 * Re-exports the home module's string resource ids as public static int constants, each read from
 * the generated R.string class, so other code can reach them through one class. The fields hold
 * ids, not text. A caller resolves an id through a Context or Resources. For example,
 * UnreadMessagesViewHolder passes messagesContentDescription to getString with the unread count as
 * a string argument.
 */
package net.wellavik.planner.multi.home;

/**
 * String resources of the home module.
 */
public final class HomeStrings {

    /**
     * Each field name matches its resource name, whether the resource uses snake_case or
     * camelCase. localeCountry and localeLanguage are the only exceptions. Renaming a resource
     * means updating its field here.
     */
    public static final int accessibility_field_required = R.string.accessibility_field_required;
    public static final int activeDescription = R.string.activeDescription;
    public static final int addDate = R.string.addDate;
    public static final int addVenue = R.string.addVenue;
    public static final int addWebsite = R.string.addWebsite;
    public static final int budgetCardTitle = R.string.budgetCardTitle;
    public static final int cardTitleAccessibilitySuffix = R.string.cardTitleAccessibilitySuffix;
    public static final int checklistProgress = R.string.checklistProgress;
    public static final int checklistTitle = R.string.checklistTitle;
    public static final int communityTitle = R.string.communityTitle;
    public static final int cropTitle = R.string.cropTitle;
    public static final int dealActionLabel = R.string.dealActionLabel;
    public static final int dealSelectedLabel = R.string.dealSelectedLabel;
    public static final int dealsCardTitle = R.string.dealsCardTitle;
    public static final int emptyProgressPrefix = R.string.emptyProgressPrefix;
    public static final int error = R.string.error;
    public static final int error_city_required = R.string.error_city_required;
    public static final int error_min_length = R.string.error_min_length;
    public static final int error_role_required = R.string.error_role_required;
    public static final int error_wedding_date_required = R.string.error_wedding_date_required;
    public static final int guest_app_card_title = R.string.guest_app_card_title;
    public static final int guest_list_card_title = R.string.guest_list_card_title;
    /**
     * Despite the Res suffix, hintRes, subtitleRes and titleRes hold R.string ids like every other
     * field.
     */
    public static final int hintRes = R.string.hintRes;
    public static final int hiredLabel = R.string.hiredLabel;
    public static final int imageErrorAnnouncement = R.string.imageErrorAnnouncement;
    public static final int imageLoadedAnnouncement = R.string.imageLoadedAnnouncement;
    public static final int imageLoadingAnnouncement = R.string.imageLoadingAnnouncement;
    public static final int inactiveDescription = R.string.inactiveDescription;
    public static final int inboxTitle = R.string.inboxTitle;
    public static final int keepSearchingPrimaryButton = R.string.keepSearchingPrimaryButton;
    public static final int keepSearchingSecondaryButton = R.string.keepSearchingSecondaryButton;
    public static final int keepSearchingTitle = R.string.keepSearchingTitle;
    /**
     * The field name is camel case, but the resource it reads is locale_country. The next line
     * pairs localeLanguage with locale_language the same way.
     */
    public static final int localeCountry = R.string.locale_country;
    public static final int localeLanguage = R.string.locale_language;
    /**
     * Used as a format: UnreadMessagesViewHolder fills it with the unread count turned into a
     * string, so the resource must accept one argument.
     */
    public static final int messagesContentDescription = R.string.messagesContentDescription;
    public static final int myDressesTitle = R.string.myDressesTitle;
    public static final int myVendorsTitle = R.string.myVendorsTitle;
    public static final int nameGreeting = R.string.nameGreeting;
    public static final int notHiredLabel = R.string.notHiredLabel;
    public static final int photoDescriptionFormat = R.string.photoDescriptionFormat;
    public static final int priceFormat = R.string.priceFormat;
    public static final int profileNameHintPartner = R.string.profileNameHintPartner;
    public static final int profileNameHintUser = R.string.profileNameHintUser;
    public static final int ratingContentDescription = R.string.ratingContentDescription;
    public static final int realWeddingCardTitle = R.string.realWeddingCardTitle;
    public static final int recommendedVendorsButtonText = R.string.recommendedVendorsButtonText;
    public static final int recommendedVendorsCardTitle = R.string.recommendedVendorsCardTitle;
    public static final int registryCardName = R.string.registryCardName;
    public static final int reviewAppCardName = R.string.reviewAppCardName;
    public static final int reviewVendorCardName = R.string.reviewVendorCardName;
    public static final int shopCardName = R.string.shopCardName;
    public static final int subtitlePlaceholder = R.string.subtitlePlaceholder;
    public static final int subtitleRes = R.string.subtitleRes;
    public static final int taskAccessibilityLabel = R.string.taskAccessibilityLabel;
    public static final int titleFormat = R.string.titleFormat;
    public static final int titleRes = R.string.titleRes;
    public static final int title_wedding_website = R.string.title_wedding_website;
    public static final int vendorRatingContentDescription = R.string.vendorRatingContentDescription;
    public static final int vendorsCountFormat = R.string.vendorsCountFormat;
    public static final int vendorsCountPrefix = R.string.vendorsCountPrefix;
    public static final int venueSearchHeaderTitle = R.string.venueSearchHeaderTitle;
    public static final int venueSearchSubtitle = R.string.venueSearchSubtitle;
    public static final int venueSearchTitle = R.string.venueSearchTitle;

}
