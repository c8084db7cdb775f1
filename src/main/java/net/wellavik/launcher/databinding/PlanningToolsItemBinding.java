/*
 * Inflates or binds the item_planning_tools_item layout, exposing its LinearLayout root, icon
 * ImageView and title TextView. inflate creates the view unattached, adds it to viewGroup when
 * attachToParent is true, and passes it to bind. bind requires both children and reports the first
 * one it cannot find.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.com.matrimonio.launcher.R;

public final class PlanningToolsItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;

    public PlanningToolsItemBinding(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        this.root = linearLayout;
        this.icon = imageView;
        this.title = textView;
    }

    public static PlanningToolsItemBinding bind(View view) {
        // The icon is searched first; if it is absent the title is never searched and the message
        // names ivIcon, otherwise id has moved on to tvTitle.
        int id = R.id.ivIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.tvTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                return new PlanningToolsItemBinding((LinearLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static PlanningToolsItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false leaves adding to the branch below, so the view is added to viewGroup at
        // most once.
        View view = layoutInflater.inflate(R.layout.item_planning_tools_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
