/*
 * Binds an item layout made of a CheckView and four TextViews under a ConstraintLayout root.
 * inflateWithParent inflates LayoutIds.checkItem and calls bind, which checks the views in the
 * order check, title, subtitle, detail, action and throws NullPointerException naming the first id
 * it cannot find.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.views.check.CheckView;

public final class CheckItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CheckView checkView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView actionText;

    public CheckItemBinding(
            ConstraintLayout rootView,
            CheckView checkView,
            TextView titleText,
            TextView subtitleText,
            TextView detailText,
            TextView actionText
    ) {
        this.rootView = rootView;
        this.checkView = checkView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.actionText = actionText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Parent may be null only when attachToParent is false, since a true flag calls
     * parent.addView.
     */
    public static CheckItemBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.checkItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckItemBinding bind(View rootView) {
        // Keeps the last id tried; on a miss it goes to getResourceName, which throws
        // Resources.NotFoundException instead when the value is not a known resource.
        int id;
        missingId:
        {
            id = ViewIds.checkView;
            // The result is assigned to a CheckView, so a view with this id of another type throws
            // ClassCastException here rather than counting as missing.
            CheckView checkView = ViewBindings.findChildViewById(rootView, id);
            if (checkView == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.detailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = ViewIds.actionText;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // Reached only when all five views are non-null, so every field of the result is set.
            return new CheckItemBinding(
                    (ConstraintLayout) rootView,
                    checkView,
                    titleText,
                    subtitleText,
                    detailText,
                    actionText
            );
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id)
        );
    }
}
