/*
 * Binds a layout with a single required text view under a ConstraintLayout root, either after
 * inflating it or on an existing view.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.features.inbox.R;

public final class InboxSingleTextBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final TextView textView;

    public InboxSingleTextBinding(ConstraintLayout root,
                                  TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static InboxSingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only lends layout params here; attaching is manual and needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.inbox_single_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InboxSingleTextBinding bind(View rootView) {
        int id = R.id.single_text;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        // With one lookup there is nothing to nest: a missing single_text throws with its resource
        // name, and otherwise the root is cast and wrapped.
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        return new InboxSingleTextBinding((ConstraintLayout) rootView, textView);
    }
}
