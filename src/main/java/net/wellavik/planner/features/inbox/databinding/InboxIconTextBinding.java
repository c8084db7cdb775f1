/*
 * Binds a label and an icon found under a ConstraintLayout root; it has no inflate, and
 * InboxLayoutBinding.bind builds it from footer_container.
 */
package net.wellavik.planner.features.inbox.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.features.inbox.R;

public final class InboxIconTextBinding implements ViewBinding {

    public final ImageView icon;

    public final ConstraintLayout root;

    public final TextView label;

    public InboxIconTextBinding(ConstraintLayout root,
                                TextView label,
                                ImageView icon) {
        this.root = root;
        this.label = label;
        this.icon = icon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static InboxIconTextBinding bind(View rootView) {
        int id;
        // Leaves the block with the id of the first missing view.
        missingId: {
            id = R.id.icon_text_label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.icon_text_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            return new InboxIconTextBinding((ConstraintLayout) rootView, label, icon);
        }
        // The String may share the label's name because Java keeps labels and variables apart; id
        // here is icon_text_label or icon_text_icon, whichever failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
