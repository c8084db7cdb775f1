/*
 * Binds a merge layout made of two FieldHorizontalViews, an EmojiAppCompatTextView and a TextView,
 * with the parent it is merged into serving as root. inflate rejects a null parent, inflates the
 * children directly into parent, and then calls bind on it. bind resolves the four children in
 * order and throws naming the first id that is absent.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.views.horizontalfieldview.FieldHorizontalView;

public final class PlannerFieldsBinding implements ViewBinding {

    /**
     * Holds the view passed to bind, which after inflate is the parent ViewGroup; getRoot returns
     * it uncast.
     */
    public final View rootView;

    public final FieldHorizontalView firstField;

    public final FieldHorizontalView secondField;

    public final EmojiAppCompatTextView emojiText;

    public final TextView titleText;

    public PlannerFieldsBinding(
            View rootView,
            FieldHorizontalView firstField,
            FieldHorizontalView secondField,
            EmojiAppCompatTextView emojiText,
            TextView titleText) {
        this.rootView = rootView;
        this.firstField = firstField;
        this.secondField = secondField;
        this.emojiText = emojiText;
        this.titleText = titleText;
    }

    /**
     * Unlike the card bindings, the root is not cast, so any root type is accepted as long as the
     * four children are found under it.
     */
    public static PlannerFieldsBinding bind(View rootView) {
        int id = ViewIds.firstField;
        FieldHorizontalView firstField = (FieldHorizontalView) ViewBindings.findChildViewById(rootView, id);
        if (firstField != null) {
            id = ViewIds.secondField;
            FieldHorizontalView secondField = (FieldHorizontalView) ViewBindings.findChildViewById(rootView, id);
            if (secondField != null) {
                id = ViewIds.emojiText;
                EmojiAppCompatTextView emojiText = (EmojiAppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (emojiText != null) {
                    // The title is found by ViewIds.fieldsTitle, not by the titleText id other
                    // bindings in this package use.
                    id = ViewIds.fieldsTitle;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        return new PlannerFieldsBinding(rootView, firstField, secondField, emojiText, titleText);
                    }
                }
            }
        }
        // If both fields exist but the emoji text does not, id is ViewIds.emojiText and that name
        // is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates the merge layout into parent, which then serves as the root of the binding.
     */
    public static PlannerFieldsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflating a merge layout needs a parent; this check fails early with a
        // NullPointerException naming parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to the non-null parent, so the children are already in
        // parent when bind searches it.
        inflater.inflate(LayoutIds.plannerFields, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
