/*
 * Holds the drawable ids of the booked and not-booked state icons; no instances can be made.
 */
package net.wellavik.planner.features.inbox;

/**
 * Drawable resources of the inbox views.
 */
public final class InboxDrawableRes {
    public static final int bookedStateIcon = R.drawable.inbox_booked_state_icon;
    public static final int notBookedStateIcon = R.drawable.inbox_not_booked_state_icon;

    private InboxDrawableRes() {}
}
