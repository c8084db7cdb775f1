/*
 * Holds three int drawable resource identifiers for the vendor search feature.
 */
package net.wellavik.planner.features.vendor_search;

public final class VendorSearchDrawables {
    public static final int searchIcon = 2131230977;
    public static final int clearIcon = 2131230984;
    public static final int placeholderIcon = 2131231364;
}
