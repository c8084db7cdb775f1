/*
 * Binds a merge layout holding a CheckView, a LinearLayout and two TextViews, and uses the parent
 * it was merged into as the root. inflate requires a non-null parent, inflates the children
 * straight into it, then runs bind on parent. As a result, getRoot returns that parent rather than
 * a view from the layout.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.views.check.CheckView;

public final class CheckItemCardBinding implements ViewBinding {

    /**
     * Typed as View because the root is whatever view bind was given; no cast is applied to it.
     */
    public final View rootView;

    public final CheckView checkView;

    public final LinearLayout layout;

    public final TextView firstText;

    public final TextView secondText;

    public CheckItemCardBinding(
            View rootView,
            CheckView checkView,
            LinearLayout layout,
            TextView firstText,
            TextView secondText) {
        this.rootView = rootView;
        this.checkView = checkView;
        this.layout = layout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * The generic lookups infer each target type, so no explicit casts appear; bind still stops at
     * the first missing id and reports it.
     */
    public static CheckItemCardBinding bind(View rootView) {
        int id = ViewIds.checkItemCheck;
        CheckView checkView = ViewBindings.findChildViewById(rootView, id);
        if (checkView != null) {
            id = ViewIds.checkItemLayout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout != null) {
                id = ViewIds.checkItemText;
                TextView firstText = ViewBindings.findChildViewById(rootView, id);
                if (firstText != null) {
                    // The second text is found by ViewIds.detailText.
                    id = ViewIds.detailText;
                    TextView secondText = ViewBindings.findChildViewById(rootView, id);
                    if (secondText != null) {
                        return new CheckItemCardBinding(rootView, checkView, layout, firstText, secondText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates the merge layout into parent, which then serves as the root of the binding.
     */
    public static CheckItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A merge layout has no root of its own, so inflating it needs a parent; this check turns
        // a null parent into an early NullPointerException naming parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent because parent is non-null, which places the
        // merged children under it before bind searches it.
        inflater.inflate(LayoutIds.checkItem, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
