/*
 * Wraps a layout whose root is a ConstraintLayout holding one image view. inflate creates the view
 * tree and hands it to bind. bind looks up the image by id and fails fast with a
 * NullPointerException naming the id if the view is absent.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.launcher.presentation.Layouts;
import net.wellavik.launcher.presentation.ViewIds;

public final class InflatedImageBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;

    public InflatedImageBinding(ConstraintLayout rootLayout, ImageView imageView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static InflatedImageBinding bind(View rootView) {
        int id;
        // The labeled block lets a failed lookup jump past the return to the shared error path,
        // with id still holding the id that was not found.
        missingId:
        {
            id = ViewIds.inflatedImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) break missingId;

            return new InflatedImageBinding((ConstraintLayout) rootView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    public static InflatedImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InflatedImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root rather than parent.
        // Attaching is then done by hand, which needs a non-null parent when attachToParent is
        // true.
        View v = inflater.inflate(Layouts.inflatedImage, parent, false);
        if (attachToParent) parent.addView(v);
        return bind(v);
    }

}
