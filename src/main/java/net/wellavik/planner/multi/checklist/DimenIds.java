/*
 * Holds dimension resource ids as int constants; four are literal compile-time values and two come
 * from the R class of this package.
 */
package net.wellavik.planner.multi.checklist;

public final class DimenIds {

    public static final int marginSmall = 2131165273;
    public static final int marginMedium = 2131165304;
    public static final int spacingLarge = 2131165990;
    public static final int spacingXLarge = 2131165991;
    public static final int snackbarBaseOffset = R.dimen.snackbarBaseOffset;
    public static final int snackbarExtraOffset = R.dimen.snackbarExtraOffset;
}
