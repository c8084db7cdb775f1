/*
 * Holds typed references to a LinearLayout header and its two required children, an
 * AppCompatImageView with id ivSuggestHeader and a TextView with id tvSuggestHeader. bind finds
 * them in that order, and getRoot returns the bound layout.
 */
package net.wellavik.launcher.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.com.matrimonio.launcher.R;

public final class SuggestHeaderBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatImageView suggestHeaderIcon;
    public final TextView suggestHeaderTitle;

    public SuggestHeaderBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, TextView textView) {
        this.root = linearLayout;
        this.suggestHeaderIcon = appCompatImageView;
        this.suggestHeaderTitle = textView;
    }

    public static SuggestHeaderBinding bind(View view) {
        // id holds the last id searched, so the NullPointerException names the absent child: the
        // icon when both are absent, since the title lookup is then skipped.
        int id = R.id.ivSuggestHeader;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = R.id.tvSuggestHeader;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                return new SuggestHeaderBinding((LinearLayout) view, appCompatImageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
