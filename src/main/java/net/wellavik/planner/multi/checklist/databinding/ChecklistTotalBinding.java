/*
 * Binds a LinearLayout with two TextViews, either from an existing root through bind or from the
 * checklistTotal layout through inflate.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.checklist.LayoutIds;

public final class ChecklistTotalBinding implements ViewBinding {
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout root;

    public ChecklistTotalBinding(@NonNull LinearLayout root, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ChecklistTotalBinding bind(@NonNull View root) {
        // titleText is read from the subtitleView id and subtitleText from totalText, so code that
        // sets the title writes into the view under subtitleView.
        int id = net.wellavik.planner.multi.checklist.ViewIds.subtitleView;
        TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
        if (titleText != null) {
            id = net.wellavik.planner.multi.checklist.ViewIds.totalText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (subtitleText != null) {
                // The root is cast to LinearLayout only after both text views are found.
                return new ChecklistTotalBinding((LinearLayout) root, titleText, subtitleText);
            }
        }
        // id names the first of subtitleView and totalText that was not found.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChecklistTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.checklistTotal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
