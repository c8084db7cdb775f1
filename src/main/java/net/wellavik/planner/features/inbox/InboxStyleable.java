/*
 * Exposes the VendorNotActiveView styleable array and its title attribute index as constants; the
 * class cannot be instantiated.
 */
package net.wellavik.planner.features.inbox;

/**
 * Styleable attributes of the inbox views.
 */
public final class InboxStyleable {
    public static final int[] VendorNotActiveView = R.styleable.VendorNotActiveView;
    public static final int VendorNotActiveView_title = R.styleable.VendorNotActiveView_title;

    private InboxStyleable() {}
}
