package net.wellavik.planner.multi.guestlist;

/**
 * Text appearances of a guest name, with and without an email.
 */
public final class GuestlistColors {
    public static final int nameWithEmail = R.style.GuestNameWithEmail;
    public static final int nameWithoutEmail = R.style.GuestNameWithoutEmail;
}
