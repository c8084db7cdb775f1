/*
 * Gives typed access to a FrameLayout and its TextView child with id tvNearTitle, found once in
 * bind. The root and container fields both hold the bound FrameLayout, which getRoot returns.
 */
package net.wellavik.launcher.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.com.matrimonio.launcher.R;

public final class NearTitleBinding implements ViewBinding {
    public final FrameLayout container;
    public final TextView nearTitle;
    public final FrameLayout root;

    public NearTitleBinding(FrameLayout frameLayout, FrameLayout frameLayout2, TextView textView) {
        this.root = frameLayout;
        this.container = frameLayout2;
        this.nearTitle = textView;
    }

    public static NearTitleBinding bind(View view) {
        // The cast comes before the lookup, so a view that is not a FrameLayout throws
        // ClassCastException even when the title child exists.
        FrameLayout frameLayout = (FrameLayout) view;
        int id = R.id.tvNearTitle;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            return new NearTitleBinding(frameLayout, frameLayout, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
