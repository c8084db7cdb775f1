/*
 * Names string resource ids from the R of this package, so models, views and dialogs share one
 * constant per text. Each value is an id resolved with getString at run time, so the text follows
 * the device locale and resource qualifiers. VENDOR_FILTER_TITLE is the only name that differs
 * from its resource, title_filter.
 */
package net.wellavik.launcher.presentation;

/**
 * Strings of the launcher's presentation layer, read by its models, views, bindings and dialogs.
 */
public final class StringResources {
    public static final int hscAgo = R.string.hscAgo;
    public static final int hscTodayBigDay = R.string.hscTodayBigDay;
    /**
     * The expanded and collapsed texts are separate resources, so each state's wording is
     * translated and changed on its own.
     */
    public static final int menuGroupExpanded = R.string.menuGroupExpanded;
    public static final int menuGroupCollapsed = R.string.menuGroupCollapsed;
    public static final int photoPickerTitle = R.string.photoPickerTitle;
    public static final int photoPickerMessage = R.string.photoPickerMessage;
    public static final int cameraOption = R.string.cameraOption;
    public static final int galleryOption = R.string.galleryOption;
    public static final int empty_field_hint = R.string.empty_field_hint;
    public static final int first_field_label = R.string.first_field_label;
    public static final int second_field_label = R.string.second_field_label;
    /**
     * The five role labels, other, guest, groom, bride and couple, are each a separate id; a new
     * role needs its own string resource and constant.
     */
    public static final int role_other = R.string.role_other;
    public static final int role_guest = R.string.role_guest;
    public static final int role_groom = R.string.role_groom;
    public static final int role_bride = R.string.role_bride;
    public static final int role_couple = R.string.role_couple;
    /**
     * The four texts of a confirmation: title, message, and the accept and cancel labels.
     */
    public static final int confirm_title = R.string.confirm_title;
    public static final int confirm_message = R.string.confirm_message;
    public static final int confirm_accept = R.string.confirm_accept;
    public static final int confirm_cancel = R.string.confirm_cancel;
    public static final int user_role_label = R.string.user_role_label;
    public static final int partner_role_label = R.string.partner_role_label;
    public static final int wedding_date_label = R.string.wedding_date_label;
    public static final int wedding_venue_label = R.string.wedding_venue_label;
    public static final int acc_hsc_wedding_profile = R.string.acc_hsc_wedding_profile;
    public static final int guestLayerTitle = R.string.guestLayerTitle;
    public static final int errorMessage = R.string.errorMessage;
    public static final int copied = R.string.copied;
    public static final int copy = R.string.copy;
    public static final int copy_title = R.string.copy_title;
    public static final int emptyNames = R.string.emptyNames;
    public static final int profileNameHintUser = R.string.profileNameHintUser;
    public static final int profileNameHintPartner = R.string.profileNameHintPartner;
    public static final int profileNameFormat = R.string.profileNameFormat;
    public static final int nameHint = R.string.nameHint;
    public static final int namePlaceholder = R.string.namePlaceholder;
    public static final int defaultText = R.string.defaultText;
    public static final int VENDOR_FILTER_TITLE = R.string.title_filter;
    public static final int vendorSearchSelectedVendor = R.string.vendorSearchSelectedVendor;
    public static final int vendorSearchEmptyTitle = R.string.vendorSearchEmptyTitle;
}
