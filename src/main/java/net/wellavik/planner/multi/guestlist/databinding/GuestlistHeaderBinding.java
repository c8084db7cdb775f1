/*
 * Binds a LinearLayout root and three required children, a container layout and title and subtitle
 * text views, into public final fields. bind looks each child up by id in turn and builds the
 * binding only once all three are found, and getRoot returns the view that was passed to bind.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.guestlist.GuestlistIds;

public final class GuestlistHeaderBinding implements ViewBinding {
    public final LinearLayout container;

    public final TextView subtitleText;

    public final TextView titleText;

    public final LinearLayout root;

    public GuestlistHeaderBinding(LinearLayout root, LinearLayout container, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static GuestlistHeaderBinding bind(View view) {
        // id is reassigned before each lookup, so a missing child is reported by the first id that
        // failed; for example, a found container with no title view yields a message naming the
        // title id.
        int id = GuestlistIds.container;
        LinearLayout container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = GuestlistIds.title;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = GuestlistIds.subtitleText;
                TextView subtitleText = ViewBindings.findChildViewById(view, id);
                if (subtitleText != null) {
                    return new GuestlistHeaderBinding((LinearLayout) view, container, titleText, subtitleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
