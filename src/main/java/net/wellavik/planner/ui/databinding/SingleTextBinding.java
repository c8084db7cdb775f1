/*
 * Binds a layout that holds one TextView under a ConstraintLayout root; inflateWithParent inflates
 * LayoutIds.singleText and passes the root to bind, which returns the binding or throws when the
 * text view is missing.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

public final class SingleTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView singleText;

    public SingleTextBinding(ConstraintLayout rootView, TextView singleText) {
        this.rootView = rootView;
        this.singleText = singleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent is used for layout params during inflation, and the root is added to it only when
     * attachToParent is true.
     */
    public static SingleTextBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.singleText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SingleTextBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.singleText;
            TextView singleText = ViewBindings.findChildViewById(rootView, id);
            if (singleText == null) {
                break missingId;
            }

            // A root of another type fails this cast with ClassCastException after the text view
            // was already found.
            return new SingleTextBinding((ConstraintLayout) rootView, singleText);
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id)
        );
    }
}
