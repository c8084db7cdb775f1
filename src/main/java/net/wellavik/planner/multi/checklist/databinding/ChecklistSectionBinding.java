/*
 * Binds a layout with a LinearLayout root holding a header text, a recycler view and a footer
 * text. bind finds the three children in that order and either returns a binding or throws a
 * NullPointerException naming the first id it could not find. Callers pass an already inflated
 * root to bind.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.checklist.ViewIds;

public final class ChecklistSectionBinding implements ViewBinding {

    /**
     * Found under ViewIds.recyclerView, not ViewIds.checklistRecyclerView.
     */
    @NonNull
    public final RecyclerView checklistRecyclerView;

    @NonNull
    public final LinearLayout root;

    /**
     * The same object as root, because bind casts the passed view for both.
     */
    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final TextView footerView;

    /**
     * Found under ViewIds.emptyStateView.
     */
    @NonNull
    public final TextView headerView;

    public ChecklistSectionBinding(@NonNull LinearLayout root, @NonNull TextView headerView, @NonNull LinearLayout containerLayout, @NonNull RecyclerView checklistRecyclerView, @NonNull TextView footerView) {
        this.root = root;
        this.headerView = headerView;
        this.containerLayout = containerLayout;
        this.checklistRecyclerView = checklistRecyclerView;
        this.footerView = footerView;
    }

    @NonNull
    public static ChecklistSectionBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = ViewIds.emptyStateView;
            TextView headerView = ViewBindings.findChildViewById(view, id);
            if (headerView != null) {
                // Taken from the root itself rather than looked up, so absence cannot fail here; a
                // root that is not a LinearLayout throws ClassCastException before the recycler
                // lookup.
                LinearLayout containerLayout = (LinearLayout) view;
                id = ViewIds.recyclerView;
                RecyclerView checklistRecyclerView = ViewBindings.findChildViewById(view, id);
                if (checklistRecyclerView != null) {
                    id = ViewIds.footerView;
                    TextView footerView = ViewBindings.findChildViewById(view, id);
                    if (footerView != null) {
                        return new ChecklistSectionBinding((LinearLayout) view, headerView, containerLayout, checklistRecyclerView, footerView);
                    }
                }
            }
            break missingId;
        }
        // Names only the first missing id; with header and footer both absent, the header's id is
        // reported.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
