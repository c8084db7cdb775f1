/*
 * Binds the inbox header area: inflate creates the layout, and bind finds the filter bar and the
 * message header view under its LinearLayout root, failing with the id of the first one that is
 * missing.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gpfilterbar.GPFilterBarView;

import net.wellavik.planner.features.inbox.R;
import net.wellavik.planner.features.inbox.presentation.views.InboxMessageHeaderView;

public final class InboxHeaderFilterBinding implements ViewBinding {

    public final GPFilterBarView filterBar;

    public final LinearLayout root;

    public final InboxMessageHeaderView headerView;

    public InboxHeaderFilterBinding(
            LinearLayout root,
            GPFilterBarView filterBar,
            InboxMessageHeaderView headerView) {
        this.root = root;
        this.filterBar = filterBar;
        this.headerView = headerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static InboxHeaderFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching lets parent supply layout params; the manual addView below
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.inbox_header_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InboxHeaderFilterBinding bind(View rootView) {
        // The filter bar is checked first, so when both children are absent the message names
        // filter_bar; the header is looked up only once the filter bar exists.
        int id = R.id.filter_bar;
        GPFilterBarView filterBar = ViewBindings.findChildViewById(rootView, id);
        if (filterBar != null) {
            id = R.id.message_header_view;
            InboxMessageHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView != null) {
                return new InboxHeaderFilterBinding((LinearLayout) rootView, filterBar, headerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
