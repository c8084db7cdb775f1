/*
 * View binding for item_list_vendor_expanded. It keeps the root LinearLayout plus one nested
 * binding per sub-layout, each made by that binding's own bind on the view found under the
 * matching id. A caller either inflates through inflate or wraps an already inflated view with
 * bind, then reaches the nested views through these fields and their own fields.
 */
package net.wellavik.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import co.com.matrimonio.launcher.R;

/** View binding of R.layout.item_list_vendor_expanded. */
public final class ItemListVendorExpandedBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final VendorItemExpandedBinding itemExpanded;
    public final VendorItemDispositionBinding itemDisposition;
    public final SuggestHeaderBinding itemSuggestHeader;
    public final SuggestButtonBinding itemSuggestButton;
    public final NearTitleBinding itemSuggestNearTitle;
    public final NearValueBinding itemSuggestNearItem;

    private ItemListVendorExpandedBinding(LinearLayout rootView, VendorItemExpandedBinding itemExpanded, VendorItemDispositionBinding itemDisposition, SuggestHeaderBinding itemSuggestHeader, SuggestButtonBinding itemSuggestButton, NearTitleBinding itemSuggestNearTitle, NearValueBinding itemSuggestNearItem) {
        this.rootView = rootView;
        this.itemExpanded = itemExpanded;
        this.itemDisposition = itemDisposition;
        this.itemSuggestHeader = itemSuggestHeader;
        this.itemSuggestButton = itemSuggestButton;
        this.itemSuggestNearTitle = itemSuggestNearTitle;
        this.itemSuggestNearItem = itemSuggestNearItem;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemListVendorExpandedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent. The layout is inflated against parent without
     * attaching, so the root's layout_ attributes are applied, and addView then attaches it.
     */
    public static ItemListVendorExpandedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_list_vendor_expanded, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view under each id must be the root type that its binding casts to, e.g. a LinearLayout
     * for itemExpanded and a FrameLayout for itemSuggestButton. With itemExpanded, itemDisposition
     * or itemSuggestButton missing, bind throws NullPointerException, since those bindings call
     * findViewById on the null view.
     */
    public static ItemListVendorExpandedBinding bind(View root) {
        return new ItemListVendorExpandedBinding((LinearLayout) root,
                VendorItemExpandedBinding.bind(root.findViewById(R.id.itemExpanded)),
                VendorItemDispositionBinding.bind(root.findViewById(R.id.itemDisposition)),
                SuggestHeaderBinding.bind(root.findViewById(R.id.itemSuggestHeader)),
                SuggestButtonBinding.bind(root.findViewById(R.id.itemSuggestButton)),
                NearTitleBinding.bind(root.findViewById(R.id.itemSuggestNearTitle)),
                NearValueBinding.bind(root.findViewById(R.id.itemSuggestNearItem)));
    }
}
