/*
 * Aliases string IDs the module resolves by field: three attendance labels, an unassignedGroup
 * text, and accessibility texts for icons and values.
 */
package net.wellavik.planner.multi.guestlist;

/**
 * Strings of the guest list module read by name.
 */
public final class GuestlistStrings {
    public static final int attendingLabel = R.string.attendingLabel;
    public static final int declinedLabel = R.string.declinedLabel;
    public static final int eventEmojiDescription = R.string.eventEmojiDescription;
    /**
     * The icon's accessibility action and content description are separate resources and can be
     * changed independently.
     */
    public static final int iconAccessibilityAction = R.string.iconAccessibilityAction;
    public static final int iconContentDescription = R.string.iconContentDescription;
    public static final int pendingLabel = R.string.pendingLabel;
    public static final int unassignedGroup = R.string.unassignedGroup;
    public static final int valueAccessibilityAction = R.string.valueAccessibilityAction;
}
