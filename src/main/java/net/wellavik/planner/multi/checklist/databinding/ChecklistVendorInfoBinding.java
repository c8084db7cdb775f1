/*
 * Binds a vendor info layout whose ConstraintLayout root holds a MaterialCardView, a
 * SimpleImageTextView and a VendorInfoView, with root and content referring to the same object.
 * bind is the only way to build it, and it returns only when all three children are found.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.checklist.presentation.views.VendorInfoView;
import net.wellavik.planner.ui.views.simpleimagetext.SimpleImageTextView;

public final class ChecklistVendorInfoBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final SimpleImageTextView imageText;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final VendorInfoView vendorInfo;

    public ChecklistVendorInfoBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout content, @NonNull MaterialCardView card, @NonNull SimpleImageTextView imageText, @NonNull VendorInfoView vendorInfo) {
        this.root = root;
        this.content = content;
        this.card = card;
        this.imageText = imageText;
        this.vendorInfo = vendorInfo;
    }

    @NonNull
    public static ChecklistVendorInfoBinding bind(@NonNull View root) {
        // The root is cast before searching, so a root that is not a ConstraintLayout throws
        // ClassCastException before any missing child can be reported.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        int id = net.wellavik.planner.multi.checklist.ViewIds.vendorInfoCard;
        MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(root, id);
        if (card != null) {
            id = net.wellavik.planner.multi.checklist.ViewIds.imageText;
            SimpleImageTextView imageText = (SimpleImageTextView) ViewBindings.findChildViewById(root, id);
            if (imageText != null) {
                id = net.wellavik.planner.multi.checklist.ViewIds.vendorInfo;
                VendorInfoView vendorInfo = (VendorInfoView) ViewBindings.findChildViewById(root, id);
                if (vendorInfo != null) {
                    return new ChecklistVendorInfoBinding(rootLayout, rootLayout, card, imageText, vendorInfo);
                }
            }
        }
        // The lookup order is vendorInfoCard, imageText, vendorInfo. id holds whichever of these
        // first returned null, and getResourceName turns it into the resource name placed in the
        // message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object as content.
        return this.root;
    }
}
