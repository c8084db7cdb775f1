/*
 * Gives typed access to the views of one inflated layout: a ConstraintLayout root holding a
 * MaterialButton, an ImageView and two TextViews. inflate builds the layout without attaching it,
 * adds it to the parent only when asked, and then passes it to bind. bind finds each child by id
 * and either builds the binding or throws naming the first id it could not find.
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

import com.google.android.material.button.MaterialButton;

import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.LayoutIds;

public final class ActionButtonBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialButton button;

    public final ImageView iconImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public ActionButtonBinding(
            ConstraintLayout rootView,
            MaterialButton button,
            ImageView iconImage,
            TextView titleText,
            TextView subtitleText) {
        this.rootView = rootView;
        this.button = button;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Each lookup runs only after the previous one succeeded, and id is reassigned just before it,
     * so when the chain stops id still holds the id of the view that was missing.
     */
    public static ActionButtonBinding bind(View rootView) {
        int id = ViewIds.actionButton;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = ViewIds.iconImage;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = ViewIds.titleText;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ViewIds.subtitleText;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // The root is cast here, so a root that is not a ConstraintLayout fails
                        // with ClassCastException after all four children were found.
                        return new ActionButtonBinding((ConstraintLayout) rootView, button, iconImage, titleText, subtitleText);
                    }
                }
            }
        }
        // Example: button and icon found but the title missing leaves id as ViewIds.titleText, and
        // the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActionButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater give the root layout params from
        // parent without adding it; attachment happens only in addView below, which throws if
        // parent is null.
        View root = inflater.inflate(LayoutIds.actionButton, parent, false);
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
