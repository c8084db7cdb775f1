/*
 * Wraps a LinearLayout whose child with id menuItems is an AnimatedExpandableListView, giving
 * typed access to both. bind looks the child up once and stores it, and root and container are set
 * to the same bound layout, so either field reaches it and getRoot returns it.
 */
package net.wellavik.launcher.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.com.matrimonio.launcher.R;

import net.wellavik.launcher.helpers.AnimatedExpandableListView;

public final class MenuItemsBinding implements ViewBinding {
    public final LinearLayout root;
    public final AnimatedExpandableListView menuItems;
    public final LinearLayout container;

    public MenuItemsBinding(LinearLayout linearLayout, AnimatedExpandableListView animatedExpandableListView, LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.menuItems = animatedExpandableListView;
        this.container = linearLayout2;
    }

    public static MenuItemsBinding bind(View view) {
        int id = R.id.menuItems;
        AnimatedExpandableListView animatedExpandableListView = (AnimatedExpandableListView) ViewBindings.findChildViewById(view, id);
        if (animatedExpandableListView != null) {
            // Casting view twice hands the same object to root and container; a bound view that is
            // not a LinearLayout fails here with ClassCastException.
            return new MenuItemsBinding((LinearLayout) view, animatedExpandableListView, (LinearLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
