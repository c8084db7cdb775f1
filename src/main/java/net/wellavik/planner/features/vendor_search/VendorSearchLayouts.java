/*
 * Holds the int layout identifiers that the three vendor search binding classes pass to
 * LayoutInflater.inflate.
 */
package net.wellavik.planner.features.vendor_search;

public final class VendorSearchLayouts {
    public static final int vendorSearchLayout = 2131558502;
    public static final int vendorFooterLayout = 2131558520;
    public static final int vendorEmptyLayout = 2131558888;
}
