/*
 * Binds the vendor search footer layout, a LinearLayout root with two required TextViews, into
 * typed fields. inflate loads VendorSearchLayouts.vendorFooterLayout, optionally adds it to a
 * parent, and passes the root to bind. bind resolves footerTitleText before footerSubtitleText,
 * and throws NullPointerException with the first missing resource name.
 */
package net.wellavik.planner.features.vendor_search.databinding;

import net.wellavik.planner.features.vendor_search.VendorSearchIds;
import net.wellavik.planner.features.vendor_search.VendorSearchLayouts;

@SuppressWarnings("unused")
public final class VendorSearchFooterBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout root;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;

    /**
     * Assigns in parameter order; the two TextView parameters are interchangeable to the compiler,
     * so callers must keep title before subtitle.
     */
    public VendorSearchFooterBinding(
            @androidx.annotation.NonNull android.widget.LinearLayout root,
            @androidx.annotation.NonNull android.widget.TextView titleText,
            @androidx.annotation.NonNull android.widget.TextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static VendorSearchFooterBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Uses the footerTitleText id, so the same field names as the empty binding resolve to
        // different views here.
        int resId = VendorSearchIds.footerTitleText;
        android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (titleText != null) {
            resId = VendorSearchIds.footerSubtitleText;
            android.widget.TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
            if (subtitleText != null) {
                // Reached only when both lookups succeeded; a root that is not a LinearLayout
                // throws ClassCastException at this cast.
                return new VendorSearchFooterBinding(
                        (android.widget.LinearLayout) rootView,
                        titleText,
                        subtitleText);
            }
        }

        // For example, a layout without footerTitleText stops at the first lookup, and the message
        // names that id even if footerSubtitleText is also absent.
        String missingId = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @androidx.annotation.NonNull
    public static VendorSearchFooterBinding inflate(
            @androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the layout's own root comes back for bind; parent, if non-null,
        // only supplies layout parameters until addView below runs.
        android.view.View rootView = inflater.inflate(VendorSearchLayouts.vendorFooterLayout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
