/*
 * Binds a card layout whose MaterialCardView root holds one VendorInfoView. bind finds that view
 * or throws a NullPointerException naming its id, and inflate builds the layout from
 * LayoutIds.vendorInfoCard before binding it.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.checklist.LayoutIds;
import net.wellavik.planner.multi.checklist.ViewIds;
import net.wellavik.planner.multi.checklist.presentation.views.VendorInfoView;

public final class VendorInfoCardBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final VendorInfoView vendorInfoView;

    public VendorInfoCardBinding(@NonNull MaterialCardView root, @NonNull VendorInfoView vendorInfoView) {
        this.root = root;
        this.vendorInfoView = vendorInfoView;
    }

    @NonNull
    public static VendorInfoCardBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // With a single lookup, a failure can only ever name ViewIds.vendorInfoView.
            id = ViewIds.vendorInfoView;
            VendorInfoView vendorInfoView = ViewBindings.findChildViewById(view, id);
            if (vendorInfoView != null) {
                // The root must be a MaterialCardView; a root of any other type throws
                // ClassCastException here.
                return new VendorInfoCardBinding((MaterialCardView) view, vendorInfoView);
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VendorInfoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only sets layout params; when attachToParent is true,
        // addView below needs a non-null parent.
        View root = inflater.inflate(LayoutIds.vendorInfoCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing VendorInfoView throws while the card may
        // already be in parent.
        return bind(root);
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }
}
