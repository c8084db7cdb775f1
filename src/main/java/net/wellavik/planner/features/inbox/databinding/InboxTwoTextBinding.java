/*
 * Binds a layout with two required text views under a ConstraintLayout root; the constructor
 * parameters first and second fill firstText and secondText.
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

public final class InboxTwoTextBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final TextView firstText;

    public final TextView secondText;

    public InboxTwoTextBinding(ConstraintLayout root,
                               TextView first,
                               TextView second) {
        this.root = root;
        this.firstText = first;
        this.secondText = second;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static InboxTwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached, so parent only supplies layout params; the addView that follows
        // throws when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.inbox_two_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InboxTwoTextBinding bind(View rootView) {
        // Set before each lookup so the throw below names the view that failed: first_text if it
        // is absent, and second_text only if first_text was found.
        int id;
        id = R.id.first_text;
        TextView first = ViewBindings.findChildViewById(rootView, id);
        if (first != null) {
            id = R.id.second_text;
            TextView second = ViewBindings.findChildViewById(rootView, id);
            if (second != null) {
                // A root that is not a ConstraintLayout passes both lookups and then fails on this
                // cast.
                return new InboxTwoTextBinding((ConstraintLayout) rootView, first, second);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
