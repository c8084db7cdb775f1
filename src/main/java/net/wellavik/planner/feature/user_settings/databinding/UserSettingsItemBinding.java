/*
 * Builds a typed holder for an already inflated item view whose root is a ConstraintLayout. bind
 * is the only entry point, so the caller inflates the view and then passes it in. bind checks
 * button, titleText, icon, card and subtitleText in order and throws on the first one that is
 * absent. The same root object is exposed through both root and container.
 */
package net.wellavik.planner.feature.user_settings.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;

import net.wellavik.planner.feature.user_settings.UserSettingsViewIds;

/**
 * root and container always refer to the same object when built by bind.
 */
public final class UserSettingsItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final GPButton button;
    public final ConstraintLayout container;
    public final ImageView icon;
    public final TextView titleText;
    public final MaterialCardView card;
    public final TextView subtitleText;

    public UserSettingsItemBinding(ConstraintLayout root, GPButton button, ConstraintLayout container, TextView titleText, ImageView icon, MaterialCardView card, TextView subtitleText) {
        this.root = root;
        this.button = button;
        this.container = container;
        this.titleText = titleText;
        this.icon = icon;
        this.card = card;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up button first. Only after it is found is the root cast to ConstraintLayout for
     * container, before the remaining lookups run.
     */
    public static UserSettingsItemBinding bind(View view) {
        int id = UserSettingsViewIds.buttonId;
        GPButton button = (GPButton) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            // The root view doubles as the container
            ConstraintLayout container = (ConstraintLayout) view;
            // Because the cast above runs after button is found, a root of another type fails with
            // ClassCastException before titleText, icon, card or subtitleText are checked.
            id = UserSettingsViewIds.titleTextId;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = UserSettingsViewIds.iconId;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
                if (icon != null) {
                    id = UserSettingsViewIds.cardId;
                    MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                    if (card != null) {
                        id = UserSettingsViewIds.subtitleTextId;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (subtitleText != null) {
                            // The view is passed twice, as root and as container.
                            return new UserSettingsItemBinding((ConstraintLayout) view, button, container, titleText, icon, card, subtitleText);
                        }
                    }
                }
            }
        }
        // For example, if button, titleText and icon are found but card is missing, id equals
        // UserSettingsViewIds.cardId and the message names that resource.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(
                        id
                )
        );
    }
}
