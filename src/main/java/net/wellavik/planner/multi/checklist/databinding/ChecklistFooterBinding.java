/*
 * Binds a footer bar whose root ConstraintLayout holds a divider, close and back ImageButtons, an
 * actions LinearLayout and an AppCompatTextView title. The root is exposed twice, as root and as
 * content, and both fields refer to the same object. bind looks up the five children in order and
 * throws on the first one that is absent. The binding can only be built from an existing view,
 * since no inflate method is offered.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChecklistFooterBinding implements ViewBinding {
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView titleView;

    public ChecklistFooterBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout content, @NonNull View divider, @NonNull ImageButton closeButton, @NonNull ImageButton backButton, @NonNull LinearLayout actionsLayout, @NonNull AppCompatTextView titleView) {
        this.root = root;
        this.content = content;
        this.divider = divider;
        this.closeButton = closeButton;
        this.backButton = backButton;
        this.actionsLayout = actionsLayout;
        this.titleView = titleView;
    }

    @NonNull
    public static ChecklistFooterBinding bind(@NonNull View root) {
        // Casting before any lookup means a root that is not a ConstraintLayout fails with
        // ClassCastException right away, before any child is searched.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        int id = net.wellavik.planner.multi.checklist.ViewIds.divider;
        // divider is kept as a plain View, so a view of any class under this id is accepted
        // without a cast.
        View divider = ViewBindings.findChildViewById(root, id);
        if (divider != null) {
            id = net.wellavik.planner.multi.checklist.ViewIds.closeButton;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(root, id);
            if (closeButton != null) {
                id = net.wellavik.planner.multi.checklist.ViewIds.backButton;
                ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(root, id);
                if (backButton != null) {
                    id = net.wellavik.planner.multi.checklist.ViewIds.actionsLayout;
                    LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                    if (actionsLayout != null) {
                        // The title's id is footerTitle, not titleView.
                        id = net.wellavik.planner.multi.checklist.ViewIds.footerTitle;
                        AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                        if (titleView != null) {
                            return new ChecklistFooterBinding(rootLayout, rootLayout, divider, closeButton, backButton, actionsLayout, titleView);
                        }
                    }
                }
            }
        }
        // The id reported is the last one assigned, which is the first lookup that failed; for
        // example, if backButton is missing the message names backButton even though divider and
        // closeButton were found.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
