/*
 * Copies the module's R.color ids into public static final constants, so other code can refer to
 * them through one class. Each field holds only an id, not a colour value, and resolving it needs
 * a Context or Resources.
 */
package net.wellavik.planner.multi.home;

/**
 * Colour resources of the home module.
 */
public final class ColorRes {

    public static final int accentColor = R.color.accentColor;
    public static final int active = R.color.active;
    public static final int avatarPlaceholderBackground = R.color.avatarPlaceholderBackground;
    /**
     * Reads a different resource from avatarPlaceholderBackground above, so the two are separate
     * ids.
     */
    public static final int avatar_placeholder_background = R.color.avatar_placeholder_background;
    public static final int cropToolbarColor = R.color.cropToolbarColor;
    public static final int dateText = R.color.dateText;
    public static final int debateBackground = R.color.debateBackground;
    public static final int defaultBackground = R.color.defaultBackground;
    public static final int inactive = R.color.inactive;
    public static final int linkText = R.color.linkText;
    public static final int mutedColor = R.color.mutedColor;
    public static final int overdue = R.color.overdue;
    public static final int regular = R.color.regular;
    public static final int subtitlePlaceholderTextColor = R.color.subtitlePlaceholderTextColor;
    public static final int subtitleTextColor = R.color.subtitleTextColor;
    public static final int venueText = R.color.venueText;

}
