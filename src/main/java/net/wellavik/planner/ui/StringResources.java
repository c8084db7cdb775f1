package net.wellavik.planner.ui;

/**
 * Strings of the planner UI module, read by its views, bindings and dialogs.
 */
public final class StringResources {
    public static final int accessibilityNotSelected = R.string.accessibilityNotSelected;
    public static final int accessibilitySelected = R.string.accessibilitySelected;
    public static final int cancel = R.string.cancel;
    public static final int dateHeaderDescription = R.string.dateHeaderDescription;
    public static final int defaultText = R.string.defaultText;
    public static final int gp_acc_checkbox_checked = R.string.gp_acc_checkbox_checked;
    public static final int gp_acc_checkbox_unchecked = R.string.gp_acc_checkbox_unchecked;
    public static final int loading = R.string.loading;
    public static final int reviewSummaryContentDescription = R.string.reviewSummaryContentDescription;
}
