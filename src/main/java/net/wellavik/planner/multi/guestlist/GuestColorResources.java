/*
 * Gathers the guest list module's colour resource IDs under plain names, so code reads them from
 * one class instead of R.color. Each field holds the same int as the R.color entry it names, so
 * resolving either one gives the same colour. Pairs such as attending and attendingColor, or
 * snackbarBackground and snackbarBackgroundTint, point at separate resources and can hold
 * different colours, so choose by the resource name on the right rather than by the similar field
 * names.
 */
package net.wellavik.planner.multi.guestlist;

/**
 * Colours of the guest list module: states of a guest, menu items, snackbars and toasts.
 */
public final class GuestColorResources {
    /**
     * The guest states come in base and Color-suffixed pairs for attending, declined and pending,
     * while confirmColor and rejectColor stand alone.
     */
    public static final int attending = R.color.attending;
    public static final int attendingColor = R.color.attendingColor;
    public static final int confirmColor = R.color.confirmColor;
    public static final int declined = R.color.declined;
    public static final int declinedColor = R.color.declinedColor;
    public static final int defaultColor = R.color.defaultColor;
    public static final int defaultProgressTint = R.color.defaultProgressTint;
    public static final int feedbackToastPrimary = R.color.feedbackToastPrimary;
    public static final int feedbackToastSecondary = R.color.feedbackToastSecondary;
    public static final int highlightedColor = R.color.highlightedColor;
    public static final int hoverTextColor = R.color.hoverTextColor;
    public static final int hoverTintColor = R.color.hoverTintColor;
    public static final int menuItemDisabled = R.color.menuItemDisabled;
    public static final int menuItemEnabled = R.color.menuItemEnabled;
    public static final int neutral = R.color.neutral;
    public static final int pending = R.color.pending;
    public static final int pendingColor = R.color.pendingColor;
    public static final int rejectColor = R.color.rejectColor;
    public static final int selectedBackgroundColor = R.color.selectedBackgroundColor;
    public static final int snackbarBackground = R.color.snackbarBackground;
    public static final int snackbarBackgroundTint = R.color.snackbarBackgroundTint;
    public static final int snackbarText = R.color.snackbarText;
    public static final int snackbarTint = R.color.snackbarTint;
    public static final int textColor = R.color.textColor;
    public static final int tintColor = R.color.tintColor;
    public static final int toastPrimaryColor = R.color.toastPrimaryColor;
    public static final int toastSecondaryColor = R.color.toastSecondaryColor;
}
