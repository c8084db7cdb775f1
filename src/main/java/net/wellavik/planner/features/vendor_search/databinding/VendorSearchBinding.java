/*
 * Binds the vendor search layout, a ConstraintLayout root with nineteen required child views, into
 * typed final fields that screen code reads directly. inflate builds the tree from
 * VendorSearchLayouts.vendorSearchLayout, optionally adds it to a parent, and hands the new root
 * to bind. bind resolves the children by id one at a time in a fixed order, from titleText down to
 * arrowIcon. It constructs the binding only when every lookup succeeds. If any child is missing,
 * bind throws a NullPointerException naming the first absent id, so no caller sees a partially
 * bound instance.
 */
package net.wellavik.planner.features.vendor_search.databinding;

import net.wellavik.planner.features.vendor_search.VendorSearchIds;
import net.wellavik.planner.features.vendor_search.VendorSearchLayouts;

@SuppressWarnings("unused")
public final class VendorSearchBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; it is the root itself and not one of the
     * nineteen looked-up children.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;

    /**
     * The ImageView found under VendorSearchIds.iconView; this binding applies none of the
     * VendorSearchDrawables constants to it.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconView;

    /**
     * contentLayout, headerLayout and emptyLayout are containers, yet each is required and looked
     * up by id just like the leaf views.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView nameText;

    @androidx.annotation.NonNull
    public final android.widget.EditText searchInput;

    @androidx.annotation.NonNull
    public final android.widget.ImageView searchIcon;

    @androidx.annotation.NonNull
    public final android.widget.ImageView clearIcon;

    /**
     * A custom view class; bind casts the view found under its id to this type, so the layout must
     * declare that class there.
     */
    @androidx.annotation.NonNull
    public final net.wellavik.planner.ui.views.loading.CorporateLoadingView loadingView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView filterIcon;

    /**
     * Only located by bind; this binding sets no adapter or layout manager on it.
     */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView resultsList;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout emptyLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView messageText;

    @androidx.annotation.NonNull
    public final android.widget.TextView actionText;

    @androidx.annotation.NonNull
    public final android.widget.TextView priceText;

    @androidx.annotation.NonNull
    public final android.widget.TextView ratingText;

    @androidx.annotation.NonNull
    public final android.widget.ProgressBar progressBar;

    @androidx.annotation.NonNull
    public final android.widget.ImageView arrowIcon;

    /**
     * Assigns every reference in parameter order. There are seven TextView, five ImageView and
     * four ConstraintLayout parameters, and an EditText is also a TextView, so swapped arguments
     * still compile but bind fields to the wrong views.
     */
    public VendorSearchBinding(
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout root,
            @androidx.annotation.NonNull android.widget.TextView titleText,
            @androidx.annotation.NonNull android.widget.TextView subtitleText,
            @androidx.annotation.NonNull android.widget.ImageView iconView,
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout,
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout headerLayout,
            @androidx.annotation.NonNull android.widget.TextView nameText,
            @androidx.annotation.NonNull android.widget.EditText searchInput,
            @androidx.annotation.NonNull android.widget.ImageView searchIcon,
            @androidx.annotation.NonNull android.widget.ImageView clearIcon,
            @androidx.annotation.NonNull net.wellavik.planner.ui.views.loading.CorporateLoadingView loadingView,
            @androidx.annotation.NonNull android.widget.ImageView filterIcon,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView resultsList,
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout emptyLayout,
            @androidx.annotation.NonNull android.widget.TextView messageText,
            @androidx.annotation.NonNull android.widget.TextView actionText,
            @androidx.annotation.NonNull android.widget.TextView priceText,
            @androidx.annotation.NonNull android.widget.TextView ratingText,
            @androidx.annotation.NonNull android.widget.ProgressBar progressBar,
            @androidx.annotation.NonNull android.widget.ImageView arrowIcon) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.nameText = nameText;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.clearIcon = clearIcon;
        this.loadingView = loadingView;
        this.filterIcon = filterIcon;
        this.resultsList = resultsList;
        this.emptyLayout = emptyLayout;
        this.messageText = messageText;
        this.actionText = actionText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.progressBar = progressBar;
        this.arrowIcon = arrowIcon;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower ConstraintLayout type, so callers need no
     * cast from View.
     */
    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Requires rootView to be a ConstraintLayout with all nineteen ids among its descendants;
     * returns a full binding or throws.
     */
    @androidx.annotation.NonNull
    public static VendorSearchBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // resId is reassigned right before every lookup, so whichever lookup returns null leaves
        // its own id in resId for the error message at the end.
        int resId = VendorSearchIds.titleText;
        // findChildViewById searches the descendants of rootView and returns null when none
        // carries the id. Assigning to a typed local also inserts a cast, so a view of the wrong
        // class throws ClassCastException here instead of reaching the null check.
        android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (titleText != null) {
            // subtitleText is looked up only after titleText was found; a missing titleText ends
            // bind at the first step with resId still set to VendorSearchIds.titleText.
            resId = VendorSearchIds.subtitleText;
            android.widget.TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
            if (subtitleText != null) {
                resId = VendorSearchIds.iconView;
                // iconView is the third lookup; by this point titleText and subtitleText are known
                // to be present.
                android.widget.ImageView iconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
                if (iconView != null) {
                    // The fourth and fifth lookups fetch container layouts, and a missing one
                    // fails bind just as a missing text view would.
                    resId = VendorSearchIds.contentLayout;
                    androidx.constraintlayout.widget.ConstraintLayout contentLayout =
                            androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
                    if (contentLayout != null) {
                        resId = VendorSearchIds.headerLayout;
                        androidx.constraintlayout.widget.ConstraintLayout headerLayout =
                                androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
                        if (headerLayout != null) {
                            resId = VendorSearchIds.nameText;
                            android.widget.TextView nameText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
                            if (nameText != null) {
                                // searchInput must be an EditText in the layout; a plain TextView
                                // with this id would be found but would fail the cast.
                                resId = VendorSearchIds.searchInput;
                                android.widget.EditText searchInput =
                                        androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
                                if (searchInput != null) {
                                    resId = VendorSearchIds.searchIcon;
                                    android.widget.ImageView searchIcon =
                                            androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
                                    if (searchIcon != null) {
                                        resId = VendorSearchIds.clearIcon;
                                        android.widget.ImageView clearIcon =
                                                androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
                                        if (clearIcon != null) {
                                            // loadingView is the tenth lookup and the only one
                                            // typed with a class from the app's own ui package.
                                            resId = VendorSearchIds.loadingView;
                                            net.wellavik.planner.ui.views.loading.CorporateLoadingView loadingView =
                                                    androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
                                            if (loadingView != null) {
                                                // Worked case: if filterIcon, the eleventh lookup,
                                                // is missing, the chain stops here with resId
                                                // holding VendorSearchIds.filterIcon, and the eight
                                                // lookups from resultsList to arrowIcon never run,
                                                // so their absence goes unreported.
                                                resId = VendorSearchIds.filterIcon;
                                                android.widget.ImageView filterIcon =
                                                        androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
                                                if (filterIcon != null) {
                                                    resId = VendorSearchIds.resultsList;
                                                    androidx.recyclerview.widget.RecyclerView resultsList =
                                                            androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
                                                    if (resultsList != null) {
                                                        // emptyLayout and the views after it are required
                                                        // together with the search views; bind has no path
                                                        // that skips any of them.
                                                        resId = VendorSearchIds.emptyLayout;
                                                        androidx.constraintlayout.widget.ConstraintLayout emptyLayout =
                                                                androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
                                                        if (emptyLayout != null) {
                                                            resId = VendorSearchIds.messageText;
                                                            android.widget.TextView messageText =
                                                                    androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
                                                            if (messageText != null) {
                                                                // messageText, actionText, priceText and ratingText
                                                                // are consecutive TextView lookups, steps fourteen
                                                                // to seventeen; their order here fixes which one is
                                                                // reported when several are absent.
                                                                resId = VendorSearchIds.actionText;
                                                                android.widget.TextView actionText =
                                                                        androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
                                                                if (actionText != null) {
                                                                    resId = VendorSearchIds.priceText;
                                                                    android.widget.TextView priceText =
                                                                            androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
                                                                    if (priceText != null) {
                                                                        resId = VendorSearchIds.ratingText;
                                                                        android.widget.TextView ratingText =
                                                                                androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
                                                                        if (ratingText != null) {
                                                                            // progressBar is a framework ProgressBar, separate
                                                                            // from loadingView; both must be present.
                                                                            resId = VendorSearchIds.progressBar;
                                                                            android.widget.ProgressBar progressBar =
                                                                                    androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
                                                                            if (progressBar != null) {
                                                                                // arrowIcon is the nineteenth and last lookup;
                                                                                // control reaches the constructor only when it is
                                                                                // found.
                                                                                resId = VendorSearchIds.arrowIcon;
                                                                                android.widget.ImageView arrowIcon =
                                                                                        androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
                                                                                if (arrowIcon != null) {
                                                                                    // Arguments are passed in constructor order with
                                                                                    // rootView cast to ConstraintLayout; a root of any
                                                                                    // other class throws ClassCastException even after
                                                                                    // every child was found.
                                                                                    return new VendorSearchBinding(
                                                                                            (androidx.constraintlayout.widget.ConstraintLayout) rootView,
                                                                                            titleText,
                                                                                            subtitleText,
                                                                                            iconView,
                                                                                            contentLayout,
                                                                                            headerLayout,
                                                                                            nameText,
                                                                                            searchInput,
                                                                                            searchIcon,
                                                                                            clearIcon,
                                                                                            loadingView,
                                                                                            filterIcon,
                                                                                            resultsList,
                                                                                            emptyLayout,
                                                                                            messageText,
                                                                                            actionText,
                                                                                            priceText,
                                                                                            ratingText,
                                                                                            progressBar,
                                                                                            arrowIcon);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached by falling out of the nested ifs when any lookup returned null. getResourceName
        // turns the numeric resId into the resource's full name; if both clearIcon and arrowIcon
        // are absent, the message names clearIcon only, since it is checked first.
        String missingId = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView throws
     * NullPointerException.
     */
    @androidx.annotation.NonNull
    public static VendorSearchBinding inflate(
            @androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root, which bind casts;
        // passing true would return parent instead. parent, when given, still supplies layout
        // parameters for the new root.
        android.view.View rootView = inflater.inflate(VendorSearchLayouts.vendorSearchLayout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // bind runs after addView, so if bind throws, the inflated view stays attached to parent.
        return bind(rootView);
    }
}
