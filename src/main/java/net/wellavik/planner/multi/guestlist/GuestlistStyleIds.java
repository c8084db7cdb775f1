package net.wellavik.planner.multi.guestlist;

/**
 * Dialog styles of the guest list module.
 */
public final class GuestlistStyleIds {
    public static final int dialogStyle = R.style.GuestlistDialogStyle;
}
