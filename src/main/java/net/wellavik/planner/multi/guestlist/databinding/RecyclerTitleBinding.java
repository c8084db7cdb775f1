/*
 * Binds a root of any View type that holds a RecyclerView and a title TextView. bind looks up the
 * recycler first and the title second and throws with the resource name of whichever is missing
 * first. It passes the root through without a cast.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.guestlist.GuestlistIds;

public final class RecyclerTitleBinding implements ViewBinding {
    /**
     * Typed as View because bind never casts the root, so getRoot also returns a plain View.
     */
    public final View root;
    public final RecyclerView recyclerView;

    public final TextView titleText;

    public RecyclerTitleBinding(View root, RecyclerView recyclerView, TextView titleText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public static RecyclerTitleBinding bind(View view) {
        int i = GuestlistIds.titledRecycler;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            i = GuestlistIds.recyclerTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, i);
            if (titleText != null) {
                return new RecyclerTitleBinding(view, recyclerView, titleText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
