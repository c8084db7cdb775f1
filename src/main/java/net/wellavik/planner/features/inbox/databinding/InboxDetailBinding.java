/*
 * Binds the detail layout, which is inflated straight into a caller-supplied parent so that the
 * parent itself becomes the binding's root. bind finds seven required children by id, wraps two of
 * them, item_section and item_footer, in their own bindings, and fails with the id of the first
 * child it cannot find.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.bravatec.android.lib.android.classes.helpers.html.HtmlTextView;

import net.wellavik.planner.features.inbox.R;
import net.wellavik.planner.ui.databinding.LinearTextBinding;
import net.wellavik.planner.ui.databinding.ShapeableAvatarBinding;

public final class InboxDetailBinding implements ViewBinding {
    public final View rootView;

    public final MaterialButton actionButton;

    public final Barrier barrier;

    public final HtmlTextView bodyText;

    public final MaterialCardView cardView;

    public final TextView descriptionText;

    public final View dividerView;

    public final LinearTextBinding itemFooter;

    public final ShapeableAvatarBinding itemSection;

    public InboxDetailBinding(
            View rootView,
            MaterialButton actionButton,
            TextView descriptionText,
            ShapeableAvatarBinding itemSection,
            Barrier barrier,
            MaterialCardView cardView,
            View dividerView,
            LinearTextBinding itemFooter,
            HtmlTextView bodyText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
        this.itemSection = itemSection;
        this.barrier = barrier;
        this.cardView = cardView;
        this.dividerView = dividerView;
        this.itemFooter = itemFooter;
        this.bodyText = bodyText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static InboxDetailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A parent is required because the inflated views are added to it directly and the binding
        // is then built on the parent; without one there would be no root to return.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent, so nothing else has to add
        // them; calling this twice on one parent adds a second set of views.
        inflater.inflate(R.layout.inbox_detail, parent);
        // Binds the parent rather than a returned view, so getRoot later returns the parent.
        return bind(parent);
    }

    public static InboxDetailBinding bind(View rootView) {
        int id = R.id.action_button;
        MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText != null) {
                id = R.id.item_section;
                View itemSection = ViewBindings.findChildViewById(rootView, id);
                if (itemSection != null) {
                    // The nested binding is built before barrier is looked up, so if
                    // ShapeableAvatarBinding.bind throws, that exception propagates and barrier is
                    // never checked.
                    ShapeableAvatarBinding shapeableAvatarBinding = ShapeableAvatarBinding.bind(itemSection);
                    id = R.id.barrier;
                    Barrier barrier = ViewBindings.findChildViewById(rootView, id);
                    if (barrier != null) {
                        id = R.id.card_view;
                        MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
                        if (cardView != null) {
                            id = R.id.divider_view;
                            // The local is named contentLayout but holds the divider_view child,
                            // which is stored as dividerView; a missing divider throws here at
                            // once with the same message the final throw would give.
                            View contentLayout = ViewBindings.findChildViewById(rootView, id);
                            if (contentLayout == null) {
                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                            }
                            id = R.id.item_footer;
                            View footerView = ViewBindings.findChildViewById(rootView, id);
                            if (footerView != null) {
                                LinearTextBinding linearTextBinding = LinearTextBinding.bind(footerView);
                                id = R.id.body_text;
                                HtmlTextView bodyText = ViewBindings.findChildViewById(rootView, id);
                                if (bodyText != null) {
                                    // Constructor parameters follow lookup order, which differs
                                    // from the field order above, so arguments must be matched by
                                    // name.
                                    return new InboxDetailBinding(
                                            rootView,
                                            actionButton,
                                            descriptionText,
                                            shapeableAvatarBinding,
                                            barrier,
                                            cardView,
                                            contentLayout,
                                            linearTextBinding,
                                            bodyText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any nested check fails; id still holds the id just tried. For example, when
        // card_view is absent, id is R.id.card_view and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
