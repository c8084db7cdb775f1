/*
 * Holds two literal int ids and two ids copied from R.attr for the home card and toolbar styles.
 */
package net.wellavik.planner.multi.home;

public final class DimenIds {

    public static final int first = 2130969425;
    public static final int second = 2130969921;

    public static final int homeScreenCardStyle = R.attr.homeScreenCardStyle;
    public static final int homeScreenToolbarStyle = R.attr.homeScreenToolbarStyle;

}
