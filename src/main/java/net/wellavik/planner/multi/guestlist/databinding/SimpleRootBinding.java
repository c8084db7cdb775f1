/*
 * Wraps a LinearLayout root with no child lookups. bind only checks the view for null and casts
 * it.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleRootBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout contentLayout;

    public SimpleRootBinding(LinearLayout rootView, LinearLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    public static SimpleRootBinding bind(View view) {
        if (view != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            // The same LinearLayout is passed twice, so rootView and contentLayout always refer to
            // one object after bind.
            return new SimpleRootBinding(linearLayout, linearLayout);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
