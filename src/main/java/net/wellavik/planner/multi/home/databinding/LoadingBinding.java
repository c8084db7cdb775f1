/*
 * Gives typed access to an already inflated loading view: a LinearLayout holding a ProgressBar and
 * a label. bind checks the progress bar first and then the label, and throws naming whichever is
 * missing first.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.home.R;

public final class LoadingBinding implements ViewBinding {
    public final LinearLayout root;
    public final ProgressBar progressBar;
    public final TextView label;

    public LoadingBinding(LinearLayout root, ProgressBar progressBar, TextView label) {
        this.root = root;
        this.progressBar = progressBar;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LoadingBinding bind(View rootView) {
        // If progress_bar is missing, the label lookup is skipped and the message names
        // progress_bar; if only the label is missing, id has moved on and the message names label.
        int id = R.id.progress_bar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            id = R.id.label;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                return new LoadingBinding((LinearLayout) rootView, progressBar, label);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
