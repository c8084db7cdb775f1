/*
 * Exposes the banner view inside an already inflated layout whose root is a ConstraintLayout. With
 * no inflate method here, callers either inflate the layout themselves and pass its root to bind,
 * or call the public constructor with views they already hold.
 */
package net.wellavik.planner.ui.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.views.banners.BannerGenericView;

public final class BannerBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final BannerGenericView banner;

    public BannerBinding(final ConstraintLayout root, final BannerGenericView banner) {
        this.root = root;
        this.banner = banner;
    }

    public static BannerBinding bind(final View view) {
        final int n = ViewIds.banner;
        // The banner is searched for among the root's children, not the root itself; a missing
        // match yields null, which the check below turns into an exception.
        final BannerGenericView bannerGenericView = (BannerGenericView) ViewBindings.findChildViewById(view, n);
        if (bannerGenericView == null) {
            final String string = "Missing required view with ID: ";
            final String str = view.getResources().getResourceName(n);
            final NullPointerException ex = new NullPointerException(string.concat(str));
            throw ex;
        }
        return new BannerBinding((ConstraintLayout)view, bannerGenericView);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
