/*
 * Wraps a LinearLayout root with a single TextView found by GuestlistIds.singleText. bind throws a
 * NullPointerException naming that ID if the text view is missing.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.guestlist.GuestlistIds;

public final class SingleTextBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView text;

    public SingleTextBinding(LinearLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.text = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is one lookup, so the error branch always reports GuestlistIds.singleText.
     */
    public static SingleTextBinding bind(View view) {
        int i = GuestlistIds.singleText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            // The root is cast to LinearLayout only once the text view is found; any other root
            // type throws a ClassCastException.
            return new SingleTextBinding((LinearLayout) view, textView);
        } else {
            String missingId = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
