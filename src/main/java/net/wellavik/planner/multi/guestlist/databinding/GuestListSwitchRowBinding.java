/*
 * Binds a row rooted in a LinearLayout that holds a title TextView, a divider view and a
 * SwitchCompat. bind finds them under text_view, view_divider and view_switch, in that order, and
 * constructs the binding, or throws a NullPointerException naming the first id not found.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.guestlist.R;

public final class GuestListSwitchRowBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Typed as a plain View, so bind accepts any view class found under view_divider.
     */
    public final View divider;

    public final SwitchCompat switchView;

    public final TextView titleView;

    public GuestListSwitchRowBinding(LinearLayout rootView, TextView titleView,
            View divider, SwitchCompat switchView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.divider = divider;
        this.switchView = switchView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root is cast to LinearLayout only after all three lookups succeed. A missing child is
     * therefore reported by id even when the root has the wrong type, and a root of the wrong type
     * surfaces as a ClassCastException only once every child is present.
     */
    public static GuestListSwitchRowBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.text_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = R.id.view_divider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = R.id.view_switch;
                    SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
                    if (switchView != null) {
                        return new GuestListSwitchRowBinding((LinearLayout) rootView, titleView, divider, switchView);
                    }
                }
            }
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
