/*
 * Wraps a bare LinearLayout root with no child views to look up.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LinearRootBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A null view throws a NullPointerException with the message "rootView"; a non-LinearLayout
     * throws a ClassCastException from the cast.
     */
    public static LinearRootBinding bind(View view) {
        if (view != null) {
            return new LinearRootBinding((LinearLayout) view);
        } else {
            throw new NullPointerException("rootView");
        }
    }
}
