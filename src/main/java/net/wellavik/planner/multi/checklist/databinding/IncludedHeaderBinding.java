/*
 * Binds a header view that is already inflated: bind looks up the subtitle TextView, then the
 * new-expense TextView, and only when both exist casts the root to LinearLayout and builds the
 * binding. With no inflate method, callers inflate or include the layout themselves and pass its
 * root.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.checklist.ViewIds;

/**
 * Binds the header included in the checklist activity layout (included_header): its text and the
 * new-expense action of the related-expense list.
 */
public final class IncludedHeaderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView tvRelatedExpenseHeaderNewExpense;

    /**
     * Private, so bind is the only way to get an instance.
     */
    private IncludedHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitleText, @NonNull TextView tvRelatedExpenseHeaderNewExpense) {
        this.rootView = rootView;
        this.subtitleText = subtitleText;
        this.tvRelatedExpenseHeaderNewExpense = tvRelatedExpenseHeaderNewExpense;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludedHeaderBinding bind(@NonNull View rootView) {
        int id = ViewIds.subtitleView;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText != null) {
            id = ViewIds.newExpenseText;
            TextView newExpenseText = ViewBindings.findChildViewById(rootView, id);
            if (newExpenseText != null) {
                // The cast comes after both lookups, so a root that is not a LinearLayout throws
                // ClassCastException rather than the missing-view error.
                return new IncludedHeaderBinding((LinearLayout) rootView, subtitleText, newExpenseText);
            }
        }
        // id still holds the lookup that failed, so the message names the first missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
