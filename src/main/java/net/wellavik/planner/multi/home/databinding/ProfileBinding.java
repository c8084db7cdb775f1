/*
 * Binds the profile layout, a LinearLayout holding four TextViews, a GPButton and two AvatarViews,
 * to typed fields. inflate builds it from HomeLayoutIds.profileLayout and calls bind. bind
 * resolves the seven children in a fixed order and either returns the binding or throws for the
 * first one absent.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;
import net.wellavik.planner.ui.views.avatar.AvatarView;

public final class ProfileBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView title;
    public final TextView subtitle;
    public final GPButton button;
    /**
     * avatar and secondaryAvatar are both AvatarView, filled from profileAvatar and
     * profileSecondaryAvatar respectively.
     */
    public final AvatarView avatar;
    public final AvatarView secondaryAvatar;
    public final TextView nameText;
    public final TextView detailText;

    public ProfileBinding(
        LinearLayout rootView,
        TextView title,
        TextView subtitle,
        GPButton button,
        AvatarView avatar,
        AvatarView secondaryAvatar,
        TextView nameText,
        TextView detailText
    ) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.button = button;
        this.avatar = avatar;
        this.secondaryAvatar = secondaryAvatar;
        this.nameText = nameText;
        this.detailText = detailText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation keeps the LinearLayout root as the returned view; addView
        // on parent runs only when attachToParent is true, so parent must be non-null in that
        // case.
        View root = inflater.inflate(HomeLayoutIds.profileLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is title, subtitle, button, avatar, secondaryAvatar, nameText, detailText;
     * each search runs only if every earlier one returned a view, and index is updated first so it
     * tracks the current target.
     */
    public static ProfileBinding bind(View rootView) {
        int index = ViewIds.profileTitle;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, index);
        if (title != null) {
            index = ViewIds.profileSubtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, index);
            if (subtitle != null) {
                index = ViewIds.profileButton;
                GPButton button = (GPButton) ViewBindings.findChildViewById(rootView, index);
                if (button != null) {
                    index = ViewIds.profileAvatar;
                    AvatarView avatar = (AvatarView) ViewBindings.findChildViewById(rootView, index);
                    if (avatar != null) {
                        index = ViewIds.profileSecondaryAvatar;
                        AvatarView secondaryAvatar = (AvatarView) ViewBindings.findChildViewById(rootView, index);
                        if (secondaryAvatar != null) {
                            index = ViewIds.profileNameText;
                            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, index);
                            if (nameText != null) {
                                index = ViewIds.profileDetailText;
                                TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, index);
                                if (detailText != null) {
                                    // Only reached with all seven views present; the cast of
                                    // rootView to LinearLayout happens here, after the searches.
                                    return new ProfileBinding(
                                        (LinearLayout) rootView,
                                        title,
                                        subtitle,
                                        button,
                                        avatar,
                                        secondaryAvatar,
                                        nameText,
                                        detailText
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the layout has everything except the second AvatarView, the chain stops
        // at the fifth step with index equal to ViewIds.profileSecondaryAvatar, and the exception
        // names that resource; getResourceName itself throws Resources.NotFoundException when the
        // id is not a known resource.
        String missingId = rootView.getResources().getResourceName(index);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
