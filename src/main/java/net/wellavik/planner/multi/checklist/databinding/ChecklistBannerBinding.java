/*
 * Holds typed references to the banner layout's root ConstraintLayout, its BannerWebsiteView and
 * its LinearLayout container, all filled in one pass by bind from a view that is already inflated.
 * No inflate method is offered, so callers must inflate the layout themselves and pass its root to
 * bind.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.checklist.presentation.views.BannerWebsiteView;

public final class ChecklistBannerBinding implements ViewBinding {
    @NonNull
    public final BannerWebsiteView bannerWebsite;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ConstraintLayout root;

    public ChecklistBannerBinding(@NonNull ConstraintLayout root, @NonNull BannerWebsiteView bannerWebsite, @NonNull LinearLayout container) {
        this.root = root;
        this.bannerWebsite = bannerWebsite;
        this.container = container;
    }

    @NonNull
    public static ChecklistBannerBinding bind(@NonNull View root) {
        int id = net.wellavik.planner.multi.checklist.ViewIds.bannerWebsite;
        BannerWebsiteView bannerWebsite = (BannerWebsiteView) ViewBindings.findChildViewById(root, id);
        if (bannerWebsite != null) {
            id = net.wellavik.planner.multi.checklist.ViewIds.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (container != null) {
                return new ChecklistBannerBinding((ConstraintLayout) root, bannerWebsite, container);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
