/*
 * Gives typed access to the basic card layout, a FrameLayout root holding one HomeScreenBasicCard.
 * Callers either use inflate, which builds the view and then binds it, or bind a view they already
 * have.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.home.R;
import net.wellavik.planner.multi.home.presentation.views.HomeScreenBasicCard;

public final class BasicCardBinding implements ViewBinding {
    public final FrameLayout root;
    public final HomeScreenBasicCard card;

    public BasicCardBinding(FrameLayout root, HomeScreenBasicCard card) {
        this.root = root;
        this.card = card;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static BasicCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only supplies layout parameters; attaching happens on
        // the next lines so bind receives the card layout's own root.
        View view = inflater.inflate(R.layout.basic_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static BasicCardBinding bind(View view) {
        int id = R.id.card;
        // A null result means no child has the card id, and this becomes a NullPointerException
        // naming that id.
        HomeScreenBasicCard card = (HomeScreenBasicCard) ViewBindings.findChildViewById(view, id);
        if (card == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new BasicCardBinding((FrameLayout) view, card);
    }

}
