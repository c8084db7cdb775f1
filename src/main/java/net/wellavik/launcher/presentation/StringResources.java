package net.wellavik.launcher.presentation;

/**
 * Strings of the launcher's presentation layer, read by its models, views, bindings and dialogs.
 */
public final class StringResources {
    public static final int hscAgo = R.string.hscAgo;
    public static final int hscTodayBigDay = R.string.hscTodayBigDay;
    public static final int menuGroupExpanded = R.string.menuGroupExpanded;
    public static final int menuGroupCollapsed = R.string.menuGroupCollapsed;
    public static final int photoPickerTitle = R.string.photoPickerTitle;
    public static final int photoPickerMessage = R.string.photoPickerMessage;
    public static final int cameraOption = R.string.cameraOption;
    public static final int galleryOption = R.string.galleryOption;
    public static final int emptyNames = R.string.emptyNames;
    public static final int profileNameHintUser = R.string.profileNameHintUser;
    public static final int profileNameHintPartner = R.string.profileNameHintPartner;
    public static final int profileNameFormat = R.string.profileNameFormat;
    public static final int nameHint = R.string.nameHint;
    public static final int namePlaceholder = R.string.namePlaceholder;
    public static final int defaultText = R.string.defaultText;
    public static final int VENDOR_FILTER_TITLE = R.string.title_filter;
}
