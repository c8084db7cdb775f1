/*
 * Binds a check item row rooted in a ConstraintLayout: an overlay view, a CheckView, and two text
 * views for the name and the subtitle. inflate creates the layout from
 * R.layout.liwu_checks_check_item, optionally adds it to a parent, and hands it to bind. bind
 * finds the four children in order and fails with the first missing id. As a result, inflate
 * reports a layout that lacks any of them in the same way bind does.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.guestlist.R;
import net.wellavik.planner.ui.views.check.CheckView;

public final class GuestListCheckItemBinding implements ViewBinding {
    public final CheckView checkView;

    public final TextView detailView;

    public final View overlay;

    public final ConstraintLayout rootView;

    public final TextView nameView;

    public GuestListCheckItemBinding(ConstraintLayout rootView, View overlay,
            CheckView checkView, TextView nameView,
            TextView detailView) {
        this.rootView = rootView;
        this.overlay = overlay;
        this.checkView = checkView;
        this.nameView = nameView;
        this.detailView = detailView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The order is overlay, view_check, view_name, view_subtitle. nameView and detailView come
     * from view_name and view_subtitle.
     */
    public static GuestListCheckItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay != null) {
                id = R.id.view_check;
                CheckView checkView = ViewBindings.findChildViewById(rootView, id);
                if (checkView != null) {
                    id = R.id.view_name;
                    TextView nameView = ViewBindings.findChildViewById(rootView, id);
                    if (nameView != null) {
                        id = R.id.view_subtitle;
                        TextView detailView = ViewBindings.findChildViewById(rootView, id);
                        if (detailView != null) {
                            return new GuestListCheckItemBinding((ConstraintLayout) rootView, overlay, checkView, nameView, detailView);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    /**
     * Inflating with attachToParent set to false makes inflate return the new root view itself,
     * not parent, and that root is what bind must receive. Attaching is then done separately
     * through addView. With attachToParent true, a null parent fails at addView.
     */
    public static GuestListCheckItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.liwu_checks_check_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a required child is missing, the exception is thrown with
        // the view already added to parent.
        return bind(root);
    }
}
