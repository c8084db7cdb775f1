/*
 * Binds a LinearLayout root holding two required SwitchCardView children. bind casts the root
 * before any lookup, then finds the first and second switch cards in order and throws naming the
 * first one missing.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.guestlist.GuestlistIds;
import net.wellavik.planner.ui.views.switchcard.SwitchCardView;

public final class SwitchCardsBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout leftLayout;

    public final SwitchCardView firstSwitch;

    public final SwitchCardView secondSwitch;

    public SwitchCardsBinding(LinearLayout root, LinearLayout leftLayout, SwitchCardView firstSwitch, SwitchCardView secondSwitch) {
        this.root = root;
        this.leftLayout = leftLayout;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
    }

    public static SwitchCardsBinding bind(View view) {
        // The cast comes first here, so a root of the wrong class throws ClassCastException before
        // any child is searched.
        LinearLayout linearLayout = (LinearLayout) view;
        int i = GuestlistIds.firstSwitchCard;
        SwitchCardView firstSwitch = (SwitchCardView) ViewBindings.findChildViewById(view, i);
        if (firstSwitch != null) {
            i = GuestlistIds.secondSwitchCard;
            SwitchCardView secondSwitch = (SwitchCardView) ViewBindings.findChildViewById(view, i);
            if (secondSwitch != null) {
                // The root is passed twice, so leftLayout and root name the same LinearLayout
                // after bind.
                return new SwitchCardsBinding(linearLayout, linearLayout, firstSwitch, secondSwitch);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
