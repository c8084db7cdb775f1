/*
 * Holds style ids: four literals, each also reachable under a descriptive alias such as
 * bottomSheetTheme for first, and two text appearances that copy their values from R.style.
 */
package net.wellavik.planner.multi.home;

public final class StyleIds {

    public static final int first = 2131951872;
    public static final int second = 2131951971;
    public static final int third = 2131951980;
    public static final int fourth = 2131951986;

    public static final int bottomSheetTheme = first;
    public static final int dateTextAppearance = second;
    public static final int linkTextAppearance = third;
    public static final int subtitlePlaceholderTextAppearance = fourth;
    public static final int subtitleTextAppearance = R.style.subtitleTextAppearance;
    public static final int venueTextAppearance = R.style.venueTextAppearance;

}
