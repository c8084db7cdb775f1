/*
 * Wraps a ConstraintLayout-rooted layout holding an icon image, a title and a subtitle. inflate
 * creates the tree, optionally adds it to the parent, and calls bind. bind resolves the three
 * children in order and throws with the resource name of the first one that is absent, so the
 * layout must declare iconImage, iconTitle and secondaryText.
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

public final class ConstraintImageTextBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ImageView image;
    public final TextView titleText;
    public final TextView subtitleText;

    public ConstraintImageTextBinding(ConstraintLayout root, ImageView image, TextView titleText,
                               TextView subtitleText) {
        this.root = root;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * The order of lookups is image, title, subtitle, and id always names the view being looked
     * up. For example, if only the image exists, id stops at ViewIds.iconTitle and the subtitle is
     * never searched for.
     */
    public static ConstraintImageTextBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.iconImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = ViewIds.iconTitle;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    // The subtitle uses the secondaryText ID, which other bindings in this package
                    // also look up, so the same ID can appear in several layouts.
                    id = ViewIds.secondaryText;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // The cast fails with ClassCastException if the layout's root element is
                        // not a ConstraintLayout.
                        return new ConstraintImageTextBinding((ConstraintLayout) rootView, image,
                                titleText, subtitleText);
                    }
                }
            }
            // The labelled break jumps to the error path only after a lookup came back null.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ConstraintImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the returned view is the layout root; parent is then used only
        // for layout params unless attachToParent adds it.
        View root = inflater.inflate(LayoutIds.constraintImageText, parent, false);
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
