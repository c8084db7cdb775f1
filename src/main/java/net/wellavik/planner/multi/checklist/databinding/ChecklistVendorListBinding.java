/*
 * Binds a vendor list section: a LinearLayout root with a title, a RecyclerView, two further
 * TextViews and a RecommendedVendorView. The root doubles as contentLayout, so both fields hold
 * the same LinearLayout. bind resolves five child ids in order and returns a binding only when all
 * exist, otherwise throwing with the first missing id's name. No inflate method is offered.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.ui.views.recommendedvendor.RecommendedVendorView;

public final class ChecklistVendorListBinding implements ViewBinding {
    @NonNull
    public final TextView firstText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecommendedVendorView recommendedVendor;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout root;

    public ChecklistVendorListBinding(@NonNull LinearLayout root, @NonNull TextView titleText, @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull RecommendedVendorView recommendedVendor) {
        this.root = root;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.recommendedVendor = recommendedVendor;
    }

    @NonNull
    public static ChecklistVendorListBinding bind(@NonNull View root) {
        int id = net.wellavik.planner.multi.checklist.ViewIds.vendorListTitle;
        // vendorListTitle is checked before the root is cast, so a missing title is reported even
        // when the root is not a LinearLayout.
        TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
        if (titleText != null) {
            // The cast happens here rather than at the start, so a root of another class fails
            // with ClassCastException only once the title has been found.
            LinearLayout contentLayout = (LinearLayout) root;
            id = net.wellavik.planner.multi.checklist.ViewIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView != null) {
                id = net.wellavik.planner.multi.checklist.ViewIds.firstText;
                TextView firstText = (TextView) ViewBindings.findChildViewById(root, id);
                if (firstText != null) {
                    id = net.wellavik.planner.multi.checklist.ViewIds.secondText;
                    TextView secondText = (TextView) ViewBindings.findChildViewById(root, id);
                    if (secondText != null) {
                        // recommendedVendor is the last lookup, so it is reported as missing only
                        // when every earlier view exists.
                        id = net.wellavik.planner.multi.checklist.ViewIds.recommendedVendor;
                        RecommendedVendorView recommendedVendor = (RecommendedVendorView) ViewBindings.findChildViewById(root, id);
                        if (recommendedVendor != null) {
                            return new ChecklistVendorListBinding(contentLayout, titleText, contentLayout, recyclerView, firstText, secondText, recommendedVendor);
                        }
                    }
                }
            }
        }
        // id holds the failed lookup; for example, it is recyclerView when the title exists but
        // the list does not.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
