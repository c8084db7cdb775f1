/*
 * Wraps the inflated home layout and holds typed references to its required child views. inflate
 * builds the view tree from the home layout resource and hands the root to bind. bind looks up
 * each child by id in a fixed order, casts the root to FrameLayout and passes everything to the
 * constructor. One child is wrapped again by a nested LoadingButtonBinding, so that binding's
 * lookups run inside this bind. Any failed lookup ends in a NullPointerException naming the first
 * absent id, so callers get either a complete binding or none.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;

public final class HomeLayoutBinding implements ViewBinding {

    @androidx.annotation.NonNull
    public final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final GPButton button;

    @androidx.annotation.NonNull
    public final FrameLayout contentLayout;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final MaterialCardView cardView;

    @androidx.annotation.NonNull
    public final ImageView imageView;

    @androidx.annotation.NonNull
    public final TextView subtitleText;

    @androidx.annotation.NonNull
    public final TextView descriptionText;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final LinearLayout footerLayout;

    /**
     * Nested binding built on the view found under the loadingButton id; that view's own children
     * are reached through this object, not through fields here.
     */
    @androidx.annotation.NonNull
    public final LoadingButtonBinding itemBinding;

    public HomeLayoutBinding(@androidx.annotation.NonNull FrameLayout rootView, @androidx.annotation.NonNull GPButton button, @androidx.annotation.NonNull FrameLayout contentLayout, @androidx.annotation.NonNull TextView titleText, @androidx.annotation.NonNull MaterialCardView cardView, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull TextView subtitleText, @androidx.annotation.NonNull TextView descriptionText, @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull LinearLayout footerLayout, @androidx.annotation.NonNull LoadingButtonBinding itemBinding) {
        this.rootView = rootView;
        this.button = button;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.cardView = cardView;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.itemBinding = itemBinding;
    }

    @androidx.annotation.NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static HomeLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than parent,
        // which bind needs; parent still supplies layout params for that root.
        View root = inflater.inflate(HomeLayoutIds.homeLayout, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this call throws
            // NullPointerException. The root is added before bind runs, so it stays in parent even
            // if bind then throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static HomeLayoutBinding bind(@androidx.annotation.NonNull View rootView) {
        // Any missing required child breaks out to the error below.
        int id;
        // id always holds the lookup being tried, so after a break it names the first absent
        // child; for example, with both contentLayout and titleText missing, the message names
        // contentLayout because the checks stop at the first null.
        missingId: {
            id = ViewIds.button;
            // findChildViewById is generic, so its result is cast to GPButton at this assignment;
            // a view of another class under this id throws ClassCastException here instead of
            // reaching the missing-view error.
            GPButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ViewIds.contentLayout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = ViewIds.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ViewIds.loadingButton;
            // Fetched as a plain View because only LoadingButtonBinding.bind needs it; that nested
            // bind uses this view as its root, and anything it throws passes straight out of this
            // method, since nothing here catches it.
            View itemBinding = ViewBindings.findChildViewById(rootView, id);
            if (itemBinding == null) {
                break missingId;
            }
            LoadingButtonBinding binding_itemBinding = LoadingButtonBinding.bind(itemBinding);

            // The root cast runs only after every child was found; a root that is not a
            // FrameLayout throws ClassCastException here.
            return new HomeLayoutBinding((FrameLayout) rootView, button, contentLayout, titleText,
                    cardView, imageView, subtitleText, descriptionText, recyclerView, footerLayout,
                    binding_itemBinding);
        }
        // The label and this local can both be named missingId because Java keeps labels in a
        // separate namespace. getResourceName expands the int id into its full resource name for
        // the message, or throws Resources.NotFoundException if no resource has that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
