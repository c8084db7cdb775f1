/*
 * Inflates the item_planning_tools_footer layout and binds its four required children, two
 * TextViews, an ImageView and a plain View, to typed fields. inflate always inflates without
 * attaching, adds the view to the parent itself when asked, then delegates to bind. bind looks
 * each child up in a fixed order and throws for the first one it cannot find.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.com.matrimonio.launcher.R;

public final class PlanningToolsFooterBinding implements ViewBinding {
    public final TextView conciergeSubtitle;
    public final TextView conciergeTitle;
    public final ImageView icon;
    public final ConstraintLayout root;
    public final View separator;

    public PlanningToolsFooterBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, ImageView imageView, View view) {
        this.root = constraintLayout;
        this.conciergeSubtitle = textView;
        this.conciergeTitle = textView2;
        this.icon = imageView;
        this.separator = view;
    }

    public static PlanningToolsFooterBinding bind(View view) {
        // id is reassigned before each lookup, so the exception names the absent child: if
        // conciergeTitle is missing, id still holds R.id.conciergeTitle when control falls out of
        // the nested ifs.
        int id = R.id.conciergeSubtitle;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.conciergeTitle;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.separator;
                    View separatorView = ViewBindings.findChildViewById(view, id);
                    if (separatorView != null) {
                        return new PlanningToolsFooterBinding((ConstraintLayout) view, textView, textView2, imageView, separatorView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static PlanningToolsFooterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating unattached and then calling addView keeps the returned view the inflated root
        // rather than the parent; with attachToParent true, viewGroup must be non-null or addView
        // throws.
        View view = layoutInflater.inflate(R.layout.item_planning_tools_footer, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
