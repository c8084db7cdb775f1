package net.wellavik.launcher.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.wellavik.launcher.presentation.R;

/**
 * Views of the url_item row of the expanded filters: the row and the text the adapter spans.
 */
public final class UrlBinding implements ViewBinding {
    @NonNull
    public final ViewGroup rootLayout;

    @NonNull
    public final TextView textView;

    private UrlBinding(@NonNull ViewGroup rootLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UrlBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.item_vendor_filter_child_url, null, false);
        return new UrlBinding((ViewGroup) root, root.findViewById(R.id.textView));
    }

    /** The views of a row already inflated from item_vendor_filter_child_url, as a generated binding's bind. */
    @NonNull
    public static UrlBinding bind(@NonNull View root) {
        return new UrlBinding((ViewGroup) root, root.findViewById(R.id.textView));
    }
}
