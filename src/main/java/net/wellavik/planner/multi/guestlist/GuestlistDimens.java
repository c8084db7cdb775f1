/*
 * Aliases the guest list form dimension resources. keyboardOpenPadding and bottomPadding are
 * separate resources, so the padding used while the keyboard is shown can differ.
 */
package net.wellavik.planner.multi.guestlist;

/**
 * Dimensions of the guest list forms.
 */
public final class GuestlistDimens {
    public static final int attendanceTextSize = R.dimen.attendanceTextSize;
    public static final int bottomPadding = R.dimen.bottomPadding;
    public static final int defaultTextSize = R.dimen.defaultTextSize;
    public static final int keyboardOpenPadding = R.dimen.keyboardOpenPadding;
    public static final int verticalPadding = R.dimen.verticalPadding;
}
