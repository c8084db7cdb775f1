/*
 * Binds the vendor search empty layout, a LinearLayout root with two required TextViews, into
 * typed fields. inflate loads VendorSearchLayouts.vendorEmptyLayout, optionally attaches it, and
 * calls bind. bind finds the emptyTitleText id and then the emptySubtitleText id, and throws
 * NullPointerException naming the first one it cannot find.
 */
package net.wellavik.planner.features.vendor_search.databinding;

import net.wellavik.planner.features.vendor_search.VendorSearchIds;
import net.wellavik.planner.features.vendor_search.VendorSearchLayouts;

@SuppressWarnings("unused")
public final class VendorSearchEmptyBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout root;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;

    /**
     * Both TextView parameters share a type, so their order must stay titleText then subtitleText
     * to match the fields.
     */
    public VendorSearchEmptyBinding(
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
    public static VendorSearchEmptyBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // The field is named titleText but is looked up under the distinct emptyTitleText id, not
        // VendorSearchIds.titleText.
        int resId = VendorSearchIds.emptyTitleText;
        android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (titleText != null) {
            resId = VendorSearchIds.emptySubtitleText;
            android.widget.TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
            if (subtitleText != null) {
                // The root must itself be a LinearLayout, or this cast throws ClassCastException.
                return new VendorSearchEmptyBinding(
                        (android.widget.LinearLayout) rootView,
                        titleText,
                        subtitleText);
            }
        }

        // If emptySubtitleText is missing, resId has already moved to it, so the message names
        // that id and not the title's.
        String missingId = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @androidx.annotation.NonNull
    public static VendorSearchEmptyBinding inflate(
            @androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached lets bind receive the LinearLayout root itself; an attachToParent of
        // true with a null parent fails at addView.
        android.view.View rootView = inflater.inflate(VendorSearchLayouts.vendorEmptyLayout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
