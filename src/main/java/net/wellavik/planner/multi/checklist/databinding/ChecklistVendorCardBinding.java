/*
 * Binds a vendor card layout: a ConstraintLayout root with two MaterialCardViews, a
 * SimpleImageTextView, and title and subtitle TextViews. root and content are the same
 * ConstraintLayout, so either field reaches the top view. bind checks five ids in order and builds
 * the binding only when all of them exist, otherwise throwing with the missing id's name. No
 * inflate method is offered.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.views.simpleimagetext.SimpleImageTextView;

public final class ChecklistVendorCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final MaterialCardView firstCard;

    @NonNull
    public final SimpleImageTextView imageText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MaterialCardView secondCard;

    @NonNull
    public final TextView subtitleText;

    public ChecklistVendorCardBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout content, @NonNull MaterialCardView firstCard, @NonNull SimpleImageTextView imageText, @NonNull TextView titleText, @NonNull MaterialCardView secondCard, @NonNull TextView subtitleText) {
        this.root = root;
        this.content = content;
        this.firstCard = firstCard;
        this.imageText = imageText;
        this.titleText = titleText;
        this.secondCard = secondCard;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ChecklistVendorCardBinding bind(@NonNull View root) {
        // The cast comes first, so a root of another class fails with ClassCastException before
        // any child lookup runs.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        int id = net.wellavik.planner.multi.checklist.ViewIds.firstCard;
        // Lookups run firstCard, imageText, vendorCardTitle, secondCard, vendorCardSubtitle. Each
        // is nested in the previous null check, so later ids are not searched once one is missing.
        MaterialCardView firstCard = (MaterialCardView) ViewBindings.findChildViewById(root, id);
        if (firstCard != null) {
            id = net.wellavik.planner.multi.checklist.ViewIds.imageText;
            SimpleImageTextView imageText = (SimpleImageTextView) ViewBindings.findChildViewById(root, id);
            if (imageText != null) {
                id = net.wellavik.planner.multi.checklist.ViewIds.vendorCardTitle;
                TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
                if (titleText != null) {
                    id = net.wellavik.planner.multi.checklist.ViewIds.secondCard;
                    MaterialCardView secondCard = (MaterialCardView) ViewBindings.findChildViewById(root, id);
                    if (secondCard != null) {
                        id = net.wellavik.planner.multi.checklist.ViewIds.vendorCardSubtitle;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
                        if (subtitleText != null) {
                            return new ChecklistVendorCardBinding(rootLayout, rootLayout, firstCard, imageText, titleText, secondCard, subtitleText);
                        }
                    }
                }
            }
        }
        // For example, with firstCard and imageText found but vendorCardTitle absent, id is
        // vendorCardTitle here and the message names that resource.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
