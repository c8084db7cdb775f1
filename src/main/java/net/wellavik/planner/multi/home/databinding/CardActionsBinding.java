/*
 * Exposes the views of an action card: a divider, a MaterialCardView, a constraint Barrier, an
 * icon, title and subtitle texts, and two GPButtons. inflate builds the card_actions layout and
 * passes its root to bind. bind looks up the eight children in a fixed order and stops at the
 * first one it cannot find. The fields are final and set once by the constructor, so a binding
 * reflects the views found at bind time.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;

import net.wellavik.planner.multi.home.R;

public final class CardActionsBinding implements ViewBinding {
    public final FrameLayout root;
    public final View divider;
    public final MaterialCardView card;
    public final Barrier barrier;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final GPButton primaryButton;
    public final GPButton secondaryButton;

    /**
     * Takes views that have already been found; when it is reached through bind, every argument
     * has been checked as non-null.
     */
    public CardActionsBinding(FrameLayout root, View divider, MaterialCardView card, Barrier barrier,
            ImageView icon, TextView title, TextView subtitle, GPButton primaryButton, GPButton secondaryButton) {
        this.root = root;
        this.divider = divider;
        this.card = card;
        this.barrier = barrier;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static CardActionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // As in the other bindings, attaching after inflation keeps the returned root equal to the
        // card layout, which bind then casts to FrameLayout.
        View root = inflater.inflate(R.layout.card_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardActionsBinding bind(View rootView) {
        // Each nested step reassigns id before its lookup. For example, if divider, card and
        // barrier are found but icon is not, the chain falls through with id equal to R.id.icon,
        // and the exception names that resource.
        int id = R.id.divider;
        // The divider is kept as a plain View, so a view of any type with that id is accepted.
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = R.id.card;
            MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (card != null) {
                id = R.id.barrier;
                Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                if (barrier != null) {
                    id = R.id.icon;
                    ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (icon != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            id = R.id.subtitle;
                            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (subtitle != null) {
                                id = R.id.primary_button;
                                // Both buttons are required; a layout that lacks either one throws
                                // instead of producing a binding with a null button.
                                GPButton primaryButton = (GPButton) ViewBindings.findChildViewById(rootView, id);
                                if (primaryButton != null) {
                                    id = R.id.secondary_button;
                                    GPButton secondaryButton = (GPButton) ViewBindings.findChildViewById(rootView, id);
                                    if (secondaryButton != null) {
                                        return new CardActionsBinding((FrameLayout) rootView, divider, card, barrier,
                                                icon, title, subtitle, primaryButton, secondaryButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
