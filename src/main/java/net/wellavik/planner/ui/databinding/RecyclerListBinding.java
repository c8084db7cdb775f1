/*
 * Binds a list layout of an icon, two TextViews and a RecyclerView under a ConstraintLayout root.
 * Both inflate helpers go through inflateWithParent, which inflates LayoutIds.recyclerList and
 * hands the root to bind. bind looks up the four children in field order and throws
 * NullPointerException naming the first one it cannot find.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

public final class RecyclerListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView icon;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final RecyclerView recyclerView;

    public RecyclerListBinding(
            ConstraintLayout rootView,
            ImageView icon,
            TextView primaryText,
            TextView secondaryText,
            RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so no parent layout params are generated and the root stays
        // detached; the false flag keeps addView from being called on null.
        return inflateWithParent(inflater, null, false);
    }

    public static RecyclerListBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.recyclerList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerListBinding bind(View rootView) {
        int id;
        // Leaving this block by break is the only way to reach the throw.
        missingId:
        {
            id = ViewIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.primaryText;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = ViewIds.secondaryText;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            // Checked last: if icon and both texts exist but this lookup returns null, the error
            // names ViewIds.recyclerView's resource.
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Casts the root, so a root that is not a ConstraintLayout throws ClassCastException
            // even when all four children were found.
            return new RecyclerListBinding(
                    (ConstraintLayout) rootView,
                    icon,
                    primaryText,
                    secondaryText,
                    recyclerView
            );
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id)
        );
    }
}
