/*
 * Binds a card layout from HomeLayoutIds.imageCard that holds a single ImageView under a
 * MaterialCardView root. inflate creates the view and optionally attaches it, then bind returns a
 * binding only when the image child is found, otherwise throwing a NullPointerException with its
 * resource name.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;

public final class ImageCardBinding2 implements ViewBinding {
    public final MaterialCardView root;
    public final ImageView image;

    public ImageCardBinding2(MaterialCardView materialCardView, ImageView imageView) {
        this.root = materialCardView;
        this.image = imageView;
    }

    public static ImageCardBinding2 bind(View view) {
        int i = ViewIds.imageCardImage;
        // The search covers rootView's descendants but not rootView itself. A view under this id
        // that is not an ImageView throws ClassCastException at this assignment.
        ImageView imageView = ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            // The root must be a MaterialCardView or this cast throws ClassCastException.
            return new ImageCardBinding2((MaterialCardView) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ImageCardBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is attached only when attachToParent is true; a null parent with
        // attachToParent true throws NullPointerException.
        View root = inflater.inflate(HomeLayoutIds.imageCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public MaterialCardView getRoot() {
        return this.root;
    }
}
