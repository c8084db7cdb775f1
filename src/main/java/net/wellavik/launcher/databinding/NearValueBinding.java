/*
 * Gives typed access to a LinearLayout and its TextView child with id tvNearValue, looked up once
 * in bind. root and container both refer to the bound layout, which getRoot returns.
 */
package net.wellavik.launcher.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.com.matrimonio.launcher.R;

public final class NearValueBinding implements ViewBinding {
    public final LinearLayout container;
    public final TextView nearValue;
    public final LinearLayout root;

    public NearValueBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView) {
        this.root = linearLayout;
        this.container = linearLayout2;
        this.nearValue = textView;
    }

    public static NearValueBinding bind(View view) {
        // Casting first means a view of another type fails with ClassCastException before the
        // child is searched, so the missing-view NullPointerException below is not reached for it.
        LinearLayout linearLayout = (LinearLayout) view;
        int id = R.id.tvNearValue;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            return new NearValueBinding(linearLayout, linearLayout, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
