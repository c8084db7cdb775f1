/*
 * Holds the icon, the info layout and the text view of an item whose root is a ConstraintLayout.
 * bind searches rootView for the three ids and passes them, with the cast root, to the
 * constructor. Any missing child stops the search and throws.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.guestlist.R;

public final class GuestItemBinding implements ViewBinding {
    public final ImageView iconView;

    public final LinearLayout infoLayout;

    public final ConstraintLayout rootView;

    public final TextView textView;

    public GuestItemBinding(ConstraintLayout rootView, ImageView iconView,
            LinearLayout infoLayout, TextView textView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.infoLayout = infoLayout;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GuestItemBinding bind(View rootView) {
        // id is reassigned before every lookup, so when the labeled block is left through break it
        // still holds the id whose lookup returned null.
        int id;
        missingId:
        {
            id = R.id.icon_view;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                id = R.id.info_layout;
                LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
                if (infoLayout != null) {
                    id = R.id.text_view;
                    TextView textView = ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        return new GuestItemBinding((ConstraintLayout) rootView, iconView, infoLayout, textView);
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/name form, so a missing
        // info_layout is reported by name rather than as a bare integer.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
