/*
 * Binds a card layout whose root is a LinearLayout, keeping its card view and two image views in
 * final public fields. bind looks up each required child in a fixed order, then either builds the
 * binding or throws an exception that names the first id it could not find. getRoot returns the
 * root passed to the constructor.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.guestlist.R;

public final class GuestCardBinding implements ViewBinding {
    public final MaterialCardView cardView;

    public final LinearLayout rootView;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public GuestCardBinding(LinearLayout rootView, MaterialCardView cardView,
            ImageView firstImage, ImageView secondImage) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run card_view, then first_image, then second_image, and each null check guards the
     * next one. For example, if first_image is absent, the message names first_image and
     * second_image is never searched.
     */
    public static GuestCardBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.card_view;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = R.id.first_image;
                ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
                if (firstImage != null) {
                    id = R.id.second_image;
                    ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
                    if (secondImage != null) {
                        // The cast runs only after all three children are found, so a root of
                        // another type fails here with a ClassCastException instead of the
                        // missing-id error.
                        return new GuestCardBinding((LinearLayout) rootView, cardView, firstImage, secondImage);
                    }
                }
            }
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
