/*
 * Holds the views of the vendors_messages layout: a FrameLayout root and the RecyclerView with id
 * recyclerView. Inflation goes through inflate, which hands the root to bind for a single lookup;
 * bind also works on a root inflated by other code.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import co.com.matrimonio.launcher.R;

/** View binding of R.layout.vendors_messages. */
public final class VendorsMessagesBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView recyclerView;

    private VendorsMessagesBinding(FrameLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static VendorsMessagesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VendorsMessagesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false for attach lets the parent set layout params without adding the root;
        // addView does the attaching, only when attachToParent is true.
        View root = inflater.inflate(R.layout.vendors_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VendorsMessagesBinding bind(View root) {
        // A top view other than a FrameLayout makes this cast throw ClassCastException; the list
        // lookup result is stored without a check.
        return new VendorsMessagesBinding((FrameLayout) root,
                (RecyclerView) root.findViewById(R.id.recyclerView));
    }
}
