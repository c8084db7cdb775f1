/*
 * Names style ids for dialog themes, window animations and filter text appearance. The filter
 * styles have two names each: FilterTextChecked and filterTextSelected both give
 * FilterItemSelected, FilterTextUnchecked and filterTextDeselected both give FilterItem, so either
 * spelling applies the same style.
 */
package net.wellavik.launcher.presentation;

/**
 * Styles of the launcher's presentation dialogs: the vendor search theme and its window animations.
 */
public final class ThemeResources {
    public static final int vendorSearchDialog = R.style.VendorSearchDialog;
    public static final int firstShowAnimation = R.style.VendorSearchFirstShow;
    public static final int reshowAnimation = R.style.VendorSearchReshow;
    public static final int bottom_sheet_dialog_theme = R.style.BottomSheetDialogTheme;
    public static final int FilterTextChecked = R.style.FilterItemSelected;
    public static final int FilterTextUnchecked = R.style.FilterItem;
    public static final int filterTextSelected = R.style.FilterItemSelected;
    public static final int filterTextDeselected = R.style.FilterItem;
}
