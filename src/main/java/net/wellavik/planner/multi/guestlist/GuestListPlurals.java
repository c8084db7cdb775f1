/*
 * Holds plural resource ids for guest-list text: two are raw numbers set when the class loads, and
 * three are taken from this package's R.plurals.
 */
package net.wellavik.planner.multi.guestlist;

public final class GuestListPlurals {
    public static final int firstPlural;

    public static final int secondPlural;

    static  {
        // These two are assigned in this block rather than where they are declared, so they are
        // not compile-time constants and cannot serve as switch case labels.
        firstPlural = 2131755009;
        secondPlural = 2131755010;
    }

    public static final int guestCount = R.plurals.guestCount;
    public static final int selectedContactsTitle = R.plurals.selectedContactsTitle;
    public static final int selectedGuests = R.plurals.selectedGuests;
}
