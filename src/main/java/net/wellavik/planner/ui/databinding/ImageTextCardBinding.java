/*
 * Gives typed access to a ConstraintLayout layout whose children include a MaterialCardView, two
 * ImageViews and a TextView. inflate builds it without attaching, adds it to parent if asked, and
 * calls bind, which finds the four children by id and throws on the first one that is missing.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.LayoutIds;

public final class ImageTextCardBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * A card nested inside the ConstraintLayout root and found by ViewIds.imageCard; unlike in
     * CardItemBinding, the card here is not the root.
     */
    public final MaterialCardView cardView;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final TextView textView;

    public ImageTextCardBinding(
            ConstraintLayout rootView,
            MaterialCardView cardView,
            ImageView firstImage,
            ImageView secondImage,
            TextView textView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.textView = textView;
    }

    /**
     * The lookups use the generic return type of findChildViewById, so no casts are written, but a
     * view of the wrong class still throws ClassCastException at the assignment.
     */
    public static ImageTextCardBinding bind(View rootView) {
        int id = ViewIds.imageCard;
        MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            id = ViewIds.imageCardFirstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage != null) {
                id = ViewIds.imageCardSecondImage;
                ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
                if (secondImage != null) {
                    id = ViewIds.imageCardText;
                    TextView textView = ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        // Only the root needs an explicit cast, since it arrives as a plain View.
                        return new ImageTextCardBinding((ConstraintLayout) rootView, cardView, firstImage, secondImage, textView);
                    }
                }
            }
        }
        // id is the first id whose lookup returned null; for example, ViewIds.imageCardSecondImage
        // if both earlier views were found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ImageTextCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; attaching is left to the check below.
        View root = inflater.inflate(LayoutIds.imageTextCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
