/*
 * Binds a LinearLayout holding a title text view and a subtitle text view. inflate creates
 * LayoutIds.twoTextViews under an optional parent, attaches it only when b is true and calls bind.
 * bind checks both children and throws a NullPointerException naming the first id it cannot find.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

public final class TwoTextViewsBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView title;

    public final TextView subtitle;

    public TwoTextViewsBinding(final LinearLayout root, final TextView title, final TextView subtitle) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
    }

    public static TwoTextViewsBinding bind(final View view) {
        // n always holds the id of the view looked up last, for the error message
        int n = ViewIds.twoTextViewsTitle;
        // The title is searched first; if it is absent, the subtitle lookup never runs and n still
        // holds ViewIds.twoTextViewsTitle for the message.
        final TextView textView = (TextView) ViewBindings.findChildViewById(view, n);
        if (textView != null) {
            n = ViewIds.twoTextViewsSubtitle;
            final TextView textView2 = (TextView) ViewBindings.findChildViewById(view, n);
            if (textView2 != null) {
                // The root cast runs only after both children are found, so a root ViewGroup that
                // is not a LinearLayout shows up as a ClassCastException here, not as a
                // missing-view error.
                return new TwoTextViewsBinding((LinearLayout)view, textView, textView2);
            }
        }
        final String string = "Missing required view with ID: ";
        final String str = view.getResources().getResourceName(n);
        final NullPointerException ex = new NullPointerException(string.concat(str));
        throw ex;
    }

    public static TwoTextViewsBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(LayoutIds.twoTextViews, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
