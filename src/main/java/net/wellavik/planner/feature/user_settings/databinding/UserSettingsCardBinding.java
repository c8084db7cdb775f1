/*
 * Binds the settings card layout, whose root is itself a MaterialCardView, to typed references for
 * its title, subtitle and value texts. inflate creates the layout from
 * UserSettingsLayoutIds.userSettingsCard, adds it to a parent if asked and calls bind. bind
 * resolves each text by id in turn and throws a NullPointerException that names the first one
 * missing.
 */
package net.wellavik.planner.feature.user_settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.feature.user_settings.UserSettingsLayoutIds;
import net.wellavik.planner.feature.user_settings.UserSettingsViewIds;

public final class UserSettingsCardBinding implements ViewBinding {
    /**
     * The root material card view.
     */
    @NonNull
    public final MaterialCardView rootCard;

    /**
     * The title text view.
     */
    @NonNull
    public final TextView titleText;

    /**
     * The card material view.
     */
    @NonNull
    public final MaterialCardView cardContainer;

    /**
     * The subtitle text view.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * The value text view.
     */
    @NonNull
    public final TextView valueText;

    /**
     * Creates a settings card binding.
     */
    public UserSettingsCardBinding(@NonNull final MaterialCardView rootCard, @NonNull final TextView titleText, @NonNull final MaterialCardView cardContainer, @NonNull final TextView subtitleText, @NonNull final TextView valueText) {
        this.rootCard = rootCard;
        this.titleText = titleText;
        this.cardContainer = cardContainer;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootCard;
    }

    /**
     * Inflates the settings card binding.
     */
    @NonNull
    public static UserSettingsCardBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates against the parent without attaching. With attachToParent true, parent must be
        // non-null, or addView throws NullPointerException.
        final View root = inflater.inflate(UserSettingsLayoutIds.userSettingsCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the settings card binding.
     */
    @NonNull
    public static UserSettingsCardBinding bind(@NonNull final View root) {
        // Each lookup keeps its own constant id (id, id2, id3) and its own throw, so every failure
        // message names the view that was not found.
        final int id = UserSettingsViewIds.cardTitleText;
        final TextView titleText = ViewBindings.findChildViewById(root, id);
        if (titleText != null) {
            // The root is cast after the title lookup and before the others, so a root that is not
            // a MaterialCardView fails with ClassCastException only once the title was found.
            final MaterialCardView cardContainer = (MaterialCardView) root;
            final int id2 = UserSettingsViewIds.cardSubtitleText;
            final TextView subtitleText = ViewBindings.findChildViewById(root, id2);
            if (subtitleText != null) {
                final int id3 = UserSettingsViewIds.cardValueText;
                final TextView valueText = ViewBindings.findChildViewById(root, id3);
                if (valueText != null) {
                    // cardContainer is passed for both card parameters, so rootCard and
                    // cardContainer reference the same view object.
                    return new UserSettingsCardBinding(cardContainer, titleText, cardContainer, subtitleText, valueText);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id3)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id2)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
