/*
 * Re-exports the module's R.color ids under identical names. Each value is an int resource id, not
 * an ARGB colour, so it must be resolved with ContextCompat.getColor or Resources.getColor before
 * use; passing it straight to a colour setter paints a meaningless colour.
 */
package net.wellavik.planner.multi.checklist;

/**
 * Colour resources of the checklist module.
 */
public final class ChecklistColors {

    public static final int toastBackground = R.color.toastBackground;
    public static final int accentSuccess = R.color.accentSuccess;
    public static final int toastIconError = R.color.toastIconError;
    public static final int snackbarBackground = R.color.snackbarBackground;
    public static final int refreshIndicator = R.color.refreshIndicator;
    public static final int colorHighlight = R.color.colorHighlight;
    public static final int colorDefault = R.color.colorDefault;
    public static final int colorOverdue = R.color.colorOverdue;
    public static final int colorTextDefault = R.color.colorTextDefault;
}
