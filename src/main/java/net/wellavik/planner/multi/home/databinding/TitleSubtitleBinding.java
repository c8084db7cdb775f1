/*
 * Binds an already inflated LinearLayout that shows a title and a supporting text. SectionsBinding
 * calls bind once per section and passes that section's own view as the root.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.home.R;

public final class TitleSubtitleBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final TextView subtitle;

    public TitleSubtitleBinding(LinearLayout root, TextView title, TextView subtitle) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static TitleSubtitleBinding bind(View rootView) {
        int id = R.id.section_title;
        // The title field comes from section_title and the subtitle from supporting_text; the
        // first lookup that returns null stops the chain, and id then names that view in the
        // exception.
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.supporting_text;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
                return new TitleSubtitleBinding((LinearLayout) rootView, title, subtitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
