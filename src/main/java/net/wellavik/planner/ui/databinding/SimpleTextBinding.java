/*
 * Wraps a ConstraintLayout layout holding one TextView; inflate creates it unattached, optionally
 * adds it to parent, and bind finds the text by ViewIds.simpleText or throws naming that id.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.LayoutIds;

public final class SimpleTextBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView textView;

    public SimpleTextBinding(ConstraintLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    /**
     * With one child there is no chain, so the error from bind always names ViewIds.simpleText;
     * the root cast happens only after the text is found.
     */
    public static SimpleTextBinding bind(View view) {
        int id = ViewIds.simpleText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new SimpleTextBinding((ConstraintLayout) view, textView);
    }

    public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root takes layout params from parent but is attached only by addView below, when
        // requested.
        View root = inflater.inflate(LayoutIds.simpleText, parent, false);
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
