/*
 * Aliases three row spacing dimensions. The first two keep the resource's snake_case name as the
 * field name.
 */
package net.wellavik.planner.multi.guestlist;

/**
 * Spacing of the guest list rows.
 */
public final class GuestlistDimensions {
    public static final int events_item_spacing = R.dimen.events_item_spacing;
    public static final int header_horizontal_margin = R.dimen.header_horizontal_margin;
    public static final int itemMarginEnd = R.dimen.itemMarginEnd;
}
