/*
 * Binds a LinearLayout-rooted layout that holds four SimpleImageTextView options and a footer
 * TextView, giving callers final references to each. bind resolves all five children in a fixed
 * order and either returns a complete binding or throws, so no partly filled instance exists. Only
 * bind is provided, so the root must come from an inflation done elsewhere.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.ui.views.simpleimagetext.SimpleImageTextView;

public final class ChecklistBudgetBinding implements ViewBinding {
    @NonNull
    public final SimpleImageTextView optionOne;

    @NonNull
    public final SimpleImageTextView optionTwo;

    @NonNull
    public final SimpleImageTextView optionThree;

    @NonNull
    public final SimpleImageTextView optionFour;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final LinearLayout root;

    public ChecklistBudgetBinding(@NonNull LinearLayout root, @NonNull SimpleImageTextView optionOne, @NonNull SimpleImageTextView optionTwo, @NonNull SimpleImageTextView optionThree, @NonNull SimpleImageTextView optionFour, @NonNull TextView footerText) {
        this.root = root;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.footerText = footerText;
    }

    @NonNull
    public static ChecklistBudgetBinding bind(@NonNull View root) {
        int id = net.wellavik.planner.multi.checklist.ViewIds.optionOne;
        SimpleImageTextView optionOne = (SimpleImageTextView) ViewBindings.findChildViewById(root, id);
        if (optionOne != null) {
            id = net.wellavik.planner.multi.checklist.ViewIds.optionTwo;
            SimpleImageTextView optionTwo = (SimpleImageTextView) ViewBindings.findChildViewById(root, id);
            if (optionTwo != null) {
                id = net.wellavik.planner.multi.checklist.ViewIds.optionThree;
                SimpleImageTextView optionThree = (SimpleImageTextView) ViewBindings.findChildViewById(root, id);
                if (optionThree != null) {
                    id = net.wellavik.planner.multi.checklist.ViewIds.optionFour;
                    SimpleImageTextView optionFour = (SimpleImageTextView) ViewBindings.findChildViewById(root, id);
                    if (optionFour != null) {
                        id = net.wellavik.planner.multi.checklist.ViewIds.footerText;
                        TextView footerText = (TextView) ViewBindings.findChildViewById(root, id);
                        if (footerText != null) {
                            return new ChecklistBudgetBinding((LinearLayout) root, optionOne, optionTwo, optionThree, optionFour, footerText);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id still holds that lookup's id, so if
        // optionThree is absent the message names optionThree, not footerText.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
