/*
 * Wraps the image card layout, a ConstraintLayout holding a MaterialCardView and an ImageView, in
 * a binding with typed fields. inflate builds the view tree from HomeLayoutIds.imageCardLayout and
 * passes its root to bind, which resolves both children before constructing the binding.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;

public final class ImageCardLayoutBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialCardView card;
    public final ImageView image;

    public ImageCardLayoutBinding(
        ConstraintLayout rootView,
        MaterialCardView card,
        ImageView image
    ) {
        this.rootView = rootView;
        this.card = card;
        this.image = image;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImageCardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout's own root, which bind
        // then casts to ConstraintLayout; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(HomeLayoutIds.imageCardLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageCardLayoutBinding bind(View rootView) {
        int index = ViewIds.imageCardCard;
        MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, index);
        if (card != null) {
            index = ViewIds.imageCardImage;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, index);
            if (image != null) {
                return new ImageCardLayoutBinding((ConstraintLayout) rootView, card, image);
            }
        }
        // index still holds whichever id was tried last, so a missing card reports imageCardCard
        // and a missing image reports imageCardImage; getResourceName turns that int into the
        // resource's full name for the message.
        String missingId = rootView.getResources().getResourceName(index);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
