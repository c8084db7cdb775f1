/*
 * Binds an image-and-text row: inflate builds the layout, and bind checks four required children
 * in turn, throwing as soon as one is missing, then wraps them with the ConstraintLayout root.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.features.inbox.R;

public final class InboxImageTextBinding implements ViewBinding {

    public final ImageView imageView;

    public final View divider;

    public final ConstraintLayout root;

    public final TextView titleText;

    public final TextView subtitleText;

    public InboxImageTextBinding(ConstraintLayout root,
                                 ImageView imageView,
                                 View divider,
                                 TextView titleText,
                                 TextView subtitleText) {
        this.root = root;
        this.imageView = imageView;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static InboxImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent only supplies layout params; attaching happens on the next lines and
        // throws if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.inbox_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InboxImageTextBinding bind(View rootView) {
        int id;
        id = R.id.image_view;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        // Each check throws on its own instead of falling through nested ifs, so later lookups
        // never run once one fails; a missing image_view hides any missing divider or text.
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.divider;
        // The divider is typed as a plain View, so a view of any kind with this id satisfies the
        // check.
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.subtitle_text;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

      // Reached only after all four lookups returned non-null; the root cast is the one step here
      // that can still fail, with a ClassCastException for a root that is not a ConstraintLayout.
      return new InboxImageTextBinding((ConstraintLayout) rootView, imageView, divider, titleText, subtitleText);
    }
}
