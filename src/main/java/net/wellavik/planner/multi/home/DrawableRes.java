/*
 * Re-exports the module's R.drawable ids as constants; each value is a resource id to be loaded
 * through the platform, not an image.
 */
package net.wellavik.planner.multi.home;

/**
 * Drawable resources of the home module.
 */
public final class DrawableRes {

    public static final int addIcon = R.drawable.add_icon;
    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;
    public static final int hiredIcon = R.drawable.hired_icon;
    /**
     * Separate from avatarPlaceholder above: it names the ic_avatar_placeholder drawable.
     */
    public static final int ic_avatar_placeholder = R.drawable.ic_avatar_placeholder;
    public static final int placeholder = R.drawable.placeholder;
    public static final int venueIcon = R.drawable.venue_icon;

}
