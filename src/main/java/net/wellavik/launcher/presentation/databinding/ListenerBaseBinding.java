/*
 * Data-binding base that keeps a vendor-search handler in a public field; the footer binding sets
 * it and reads it when a click arrives.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchAdapter;

public abstract class ListenerBaseBinding extends ViewDataBinding {

    public VendorSearchAdapter.VendorSearchHandler listener;

    public ListenerBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
