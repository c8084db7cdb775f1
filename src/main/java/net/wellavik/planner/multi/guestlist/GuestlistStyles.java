package net.wellavik.planner.multi.guestlist;

/**
 * Dialog themes of the guest list module.
 */
public final class GuestlistStyles {
    public static final int dialogTheme = R.style.GuestlistDialogTheme;
}
