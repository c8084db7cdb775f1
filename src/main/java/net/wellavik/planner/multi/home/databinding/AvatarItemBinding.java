/*
 * Holds typed references to an avatar row's avatar, name and subtitle views, taken from a view
 * that is already inflated. bind looks up each required child in turn and passes them to the
 * constructor, along with the root cast to FrameLayout.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.home.R;
import net.wellavik.planner.ui.views.avatar.AvatarView;

public final class AvatarItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final AvatarView avatar;
    public final TextView name;
    public final TextView subtitle;

    public AvatarItemBinding(FrameLayout root, AvatarView avatar, TextView name, TextView subtitle) {
        this.root = root;
        this.avatar = avatar;
        this.name = name;
        this.subtitle = subtitle;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static AvatarItemBinding bind(View rootView) {
        // id is reassigned before each lookup, so when one returns null the exception below names
        // the first missing view; the avatar field comes from the item_avatar id.
        int id = R.id.item_avatar;
        AvatarView avatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name != null) {
                // The subtitle field is read from the secondary_text id.
                id = R.id.secondary_text;
                TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    return new AvatarItemBinding((FrameLayout) rootView, avatar, name, subtitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
