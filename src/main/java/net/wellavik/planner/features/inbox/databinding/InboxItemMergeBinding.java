/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the parent becomes
 * the root and the four children are looked up beneath it; the first missing one is named in the
 * thrown exception.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.features.inbox.R;

public final class InboxItemMergeBinding implements ViewBinding {
    public final View rootView;
    
    public final AppCompatImageView badgeIcon;

    public final ConstraintLayout contentLayout;

    public final TextView subtitleText;

    public final TextView titleText;

    public InboxItemMergeBinding(
            View rootView,
            TextView titleText,
            TextView subtitleText,
            AppCompatImageView badgeIcon,
            ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeIcon = badgeIcon;
        this.contentLayout = contentLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static InboxItemMergeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // There is no view of the layout's own to return, so the parent is required as the root
        // the binding wraps.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This inflate overload adds the new children to parent itself, which is why the parent,
        // not a returned view, is passed to bind.
        inflater.inflate(R.layout.inbox_item_merge, parent);
        return bind(parent);
    }

    public static InboxItemMergeBinding bind(View rootView) {
        // The ids differ from the field names: item_title and item_subtitle feed titleText and
        // subtitleText.
        int id = R.id.item_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.item_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                id = R.id.badge_icon;
                AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
                if (badgeIcon != null) {
                    id = R.id.content_layout;
                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        // The root is kept as a plain View and never cast, so bind accepts any
                        // parent type that contains the four children.
                        return new InboxItemMergeBinding(rootView, titleText, subtitleText, badgeIcon, contentLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
