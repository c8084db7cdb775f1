package net.wellavik.planner.ui;

/**
 * Themes and styles of the planner UI module, read by its views, bindings and dialogs.
 */
public final class SelectorTheme {
    public static final int ModalWebView = R.style.ModalWebView;
    public static final int customDialog = R.style.customDialog;
    public static final int dateHeader = R.style.dateHeader;
    public static final int dialogStyle = R.style.dialogStyle;
    public static final int bottomSheetDialog = R.style.bottomSheetDialog;
    public static final int bottomSheet = R.style.bottomSheet;
}
