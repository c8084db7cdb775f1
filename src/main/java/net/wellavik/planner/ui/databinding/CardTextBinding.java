/*
 * Turns a card layout into typed references to its root card and its two text views. inflate
 * creates LayoutIds.cardText under an optional parent and hands it to bind. bind looks up both
 * children by id and either returns a binding or throws, naming the first id it could not find.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

public final class CardTextBinding implements ViewBinding {
    public final MaterialCardView root;

    public final TextView title;

    public final TextView subtitle;

    public CardTextBinding(final MaterialCardView root, final TextView title, final TextView subtitle) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
    }

    public static CardTextBinding bind(final View view) {
        // n always holds the id of the view looked up last, for the error message
        int n = ViewIds.cardTitle;
        // Lookups run in field order and stop at the first miss, so the second text is searched
        // only once the title exists.
        final TextView textView = (TextView) ViewBindings.findChildViewById(view, n);
        if (textView != null) {
            n = ViewIds.secondaryText;
            final TextView textView2 = (TextView) ViewBindings.findChildViewById(view, n);
            if (textView2 != null) {
                return new CardTextBinding((MaterialCardView)view, textView, textView2);
            }
        }
        // Reached only on a miss: if the title is found but the second text is absent, n is left
        // at ViewIds.secondaryText and the message names that id.
        final String string = "Missing required view with ID: ";
        final String str = view.getResources().getResourceName(n);
        final NullPointerException ex = new NullPointerException(string.concat(str));
        throw ex;
    }

    public static CardTextBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // Passing the parent with attach false lets the inflater build the card's layout params
        // from that parent without adding the card. addView below attaches it when b is true, so a
        // null parent works only with b false.
        final View inflate = layoutInflater.inflate(LayoutIds.cardText, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
