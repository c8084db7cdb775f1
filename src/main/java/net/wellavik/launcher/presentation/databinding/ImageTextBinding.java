/*
 * Wraps a ConstraintLayout-rooted layout that has an image, a title and a subtitle. inflate builds
 * the tree and optionally attaches it, then bind looks up the three children. A missing child is
 * reported by its resource name. It shares the itemImage, primaryText and secondaryText IDs with
 * ButtonItemBinding, so both layouts use the same child IDs.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.launcher.presentation.LayoutIds;
import net.wellavik.launcher.presentation.ViewIds;

public final class ImageTextBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ImageView image;
    public final TextView titleText;
    public final TextView subtitleText;

    public ImageTextBinding(ConstraintLayout root, ImageView image, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Lookups run in the order image, primary text, secondary text. id is updated just before each
     * one, so on failure it identifies the first missing child; for example, with no image at all,
     * id stays ViewIds.itemImage and neither text is searched for.
     */
    public static ImageTextBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.itemImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = ViewIds.primaryText;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ViewIds.secondaryText;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // The cast throws ClassCastException if the layout root is not a
                        // ConstraintLayout.
                        return new ImageTextBinding((ConstraintLayout) rootView, image, titleText,
                                subtitleText);
                    }
                }
            }
            // Reached only after a null lookup, leading to the exception below.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the returned view is this layout's root;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.imageText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
