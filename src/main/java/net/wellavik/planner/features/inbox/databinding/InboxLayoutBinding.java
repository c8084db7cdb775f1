/*
 * Binds the top-level inbox layout and composes two child bindings: content_container is bound as
 * an InboxFrameContainerBinding and footer_container as an InboxIconTextBinding. The header and
 * action views are kept as plain Views.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.features.inbox.R;

public final class InboxLayoutBinding implements ViewBinding {

    public final View actionView;

    public final ConstraintLayout root;

    public final View headerView;

    public final InboxFrameContainerBinding contentBinding;

    public final InboxIconTextBinding footerBinding;

    public InboxLayoutBinding(
            ConstraintLayout root,
            View headerView,
            InboxFrameContainerBinding contentBinding,
            InboxIconTextBinding footerBinding,
            View actionView) {
        this.root = root;
        this.headerView = headerView;
        this.contentBinding = contentBinding;
        this.footerBinding = footerBinding;
        this.actionView = actionView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static InboxLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only provides layout params; the manual addView
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.inbox_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InboxLayoutBinding bind(View rootView) {
        int id = R.id.header_view;
        View headerView = ViewBindings.findChildViewById(rootView, id);
        if (headerView != null) {
            id = R.id.content_container;
            View contentBinding = ViewBindings.findChildViewById(rootView, id);
            if (contentBinding != null) {
                // The child binding runs before footer_container is looked up, so a container
                // missing its own frames throws with left_container or right_container in the
                // message, and the footer is never checked.
                InboxFrameContainerBinding frameContainerBinding = InboxFrameContainerBinding.bind(contentBinding);
                id = R.id.footer_container;
                View footerBinding = ViewBindings.findChildViewById(rootView, id);
                if (footerBinding != null) {
                    // Likewise, a footer without its label or icon fails inside
                    // InboxIconTextBinding.bind before action_view is looked up.
                    InboxIconTextBinding iconTextBinding = InboxIconTextBinding.bind(footerBinding);
                    id = R.id.action_view;
                    View actionView = ViewBindings.findChildViewById(rootView, id);
                    if (actionView != null) {
                        return new InboxLayoutBinding((ConstraintLayout) rootView, headerView, frameContainerBinding, iconTextBinding, actionView);
                    }
                }
            }
        }
        // Covers only this method's own four lookups; for example, id is R.id.action_view when
        // every child but the action view was found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
