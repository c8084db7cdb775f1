/*
 * Wraps a card layout whose root is a MaterialCardView holding an image, a title and a subtitle.
 * inflate creates the tree and optionally attaches it, then bind resolves the children in order.
 * The first missing child ends binding with an exception that names its resource. The title field
 * is read from the view whose ID is secondaryText.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.launcher.presentation.LayoutIds;
import net.wellavik.launcher.presentation.ViewIds;

public final class HscCardItemBinding implements ViewBinding {

    public final MaterialCardView root;
    public final ImageView image;
    public final TextView titleText;
    public final TextView subtitleText;

    public HscCardItemBinding(MaterialCardView root, ImageView image, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * The checks run image, then title, then subtitle. For example, if the card image and
     * secondaryText views exist but cardSubtitle does not, id finishes as ViewIds.cardSubtitle and
     * the message names it.
     */
    public static HscCardItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.cardImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                // The title field is bound to the view with ID secondaryText, not a title-named
                // ID.
                id = ViewIds.secondaryText;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ViewIds.cardSubtitle;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // The layout root must be a MaterialCardView for this cast to succeed.
                        return new HscCardItemBinding((MaterialCardView) rootView, image, titleText,
                                subtitleText);
                    }
                }
            }
            // Only reached when one of the lookups returned null.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static HscCardItemBinding inflate(LayoutInflater inflater) {
        // No parent, so the card's root layout params are not resolved against a container and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static HscCardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; the conditional addView below attaches it, so the returned
        // view is always the card root itself.
        View root = inflater.inflate(LayoutIds.cardItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
