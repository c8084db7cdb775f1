/*
 * Binds the checklist item row, a ConstraintLayout holding an ImageView and a label TextView, and
 * can inflate that row itself through inflate before binding it. bind checks two ids and returns a
 * binding only when both are found.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.checklist.LayoutIds;

public final class ChecklistItemLabelBinding implements ViewBinding {
    @NonNull
    public final TextView labelText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout root;

    public ChecklistItemLabelBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView, @NonNull TextView labelText) {
        this.root = root;
        this.imageView = imageView;
        this.labelText = labelText;
    }

    @NonNull
    public static ChecklistItemLabelBinding bind(@NonNull View root) {
        // No explicit casts appear here because findChildViewById takes its return type from the
        // assigned variable. A view of another class still fails with ClassCastException at the
        // assignment.
        int id = net.wellavik.planner.multi.checklist.ViewIds.itemImage;
        ImageView imageView = ViewBindings.findChildViewById(root, id);
        if (imageView != null) {
            id = net.wellavik.planner.multi.checklist.ViewIds.itemLabel;
            TextView labelText = ViewBindings.findChildViewById(root, id);
            if (labelText != null) {
                return new ChecklistItemLabelBinding((ConstraintLayout) root, imageView, labelText);
            }
        }
        // Reached when itemImage or itemLabel is missing, checked in that order; id holds
        // whichever lookup failed.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChecklistItemLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.checklistItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
