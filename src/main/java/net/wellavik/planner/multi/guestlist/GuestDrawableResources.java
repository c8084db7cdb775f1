/*
 * Maps short names to the guest list module's drawable IDs; every resource name carries a guest_
 * prefix that the field names drop. Five of them are table shapes, one of them generic, and seats
 * have a selected and an unselected image.
 */
package net.wellavik.planner.multi.guestlist;

/**
 * Drawables of the guest list module: table shapes, seats and row icons.
 */
public final class GuestDrawableResources {
    public static final int defaultIcon = R.drawable.guest_icon_default;
    public static final int genericIcon = R.drawable.guest_table_generic;
    public static final int hoverIcon = R.drawable.guest_icon_hover;
    public static final int menuIcon = R.drawable.guest_menu_icon;
    public static final int rectangularIcon = R.drawable.guest_table_rectangular;
    public static final int rectangularOneSideIcon = R.drawable.guest_table_rectangular_one_side;
    public static final int roundIcon = R.drawable.guest_table_round;
    public static final int seatSelected = R.drawable.guest_seat_selected;
    public static final int seatUnselected = R.drawable.guest_seat_unselected;
    public static final int squareIcon = R.drawable.guest_table_square;
}
