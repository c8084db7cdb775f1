/*
 * Holds typed references to an item row: an action button, a title, a subtitle and an icon inside
 * a root RelativeLayout. inflate builds the row from LayoutIds.itemRow and hands the view to bind.
 * bind finds each child by id and returns the binding, or throws for the first missing one.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.launcher.presentation.LayoutIds;
import net.wellavik.launcher.presentation.ViewIds;

public final class ItemRowBinding implements ViewBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final TextView subtitleView;

    public ItemRowBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton actionButton,
                          @NonNull TextView titleView, @NonNull TextView subtitleView,
                          @NonNull ImageView iconView) {
        this.root = rootView;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemRowBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup for the exception message after the labeled block.
        int id;
        missingId:
        {
            id = ViewIds.itemActionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.itemTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.itemSubtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ViewIds.itemIcon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout, or ClassCastException is thrown.
            return new ItemRowBinding((RelativeLayout) rootView, actionButton, titleView, subtitleView,
                    iconView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemRowBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so layout params are generated from parent while the view
        // itself is added separately below.
        View root = inflater.inflate(LayoutIds.itemRow, parent, false);
        // When attachToParent is true, parent must be non-null, or addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a child is missing the exception comes with the view
        // already added to parent.
        return bind(root);
    }
}
