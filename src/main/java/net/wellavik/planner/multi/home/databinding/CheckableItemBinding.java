/*
 * Binds a checkable row whose root is a CoordinatorLayout, holding a CheckBox, a title, an icon
 * and a subtitle. inflate creates the checkable_item layout, and bind checks the four children in
 * order and throws for the first absent one.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.home.R;

public final class CheckableItemBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final CheckBox checkBox;
    public final TextView title;
    public final ImageView icon;
    public final TextView subtitle;

    public CheckableItemBinding(CoordinatorLayout root, CheckBox checkBox, TextView title,
            ImageView icon, TextView subtitle) {
        this.root = root;
        this.checkBox = checkBox;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static CheckableItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching after inflation, not through inflate, keeps view pointing at the row itself,
        // which bind casts to CoordinatorLayout.
        View view = inflater.inflate(R.layout.checkable_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CheckableItemBinding bind(View rootView) {
        int id = R.id.check_box;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (checkBox != null) {
            // The title comes from check_label, the icon from item_icon and the subtitle from
            // secondary_text, so layout ids and field names differ and must be changed separately.
            id = R.id.check_label;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.item_icon;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = R.id.secondary_text;
                    TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitle != null) {
                        // This line is reached only after all four lookups succeed; a root that is
                        // not a CoordinatorLayout throws ClassCastException here instead of the
                        // missing-view error.
                        return new CheckableItemBinding((CoordinatorLayout) rootView, checkBox, title, icon, subtitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
