/*
 * Binds a form screen's twenty-five child views, under a CoordinatorLayout root, to typed fields.
 * These are an app bar and toolbar, scrolling content, eight GPEditText inputs, six GPDropDown
 * selectors, two AvatarView instances, three text views, and loading and connection error views.
 * inflate creates the layout from HomeLayoutIds.editForm without attaching it, adds it to the
 * parent on request, then calls bind. bind runs one lookup per view in a fixed order, each nested
 * inside the success of the previous one. It constructs the binding only when all have been found,
 * and otherwise throws a NullPointerException naming the first missing id.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDown;
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText;

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;
import net.wellavik.planner.ui.views.avatar.AvatarView;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class EditFormBinding implements ViewBinding {
    /**
     * Field declaration order differs from the constructor and bind order and has no effect on
     * binding; only the constructor's parameter positions matter.
     */
    public final GPEditText addressField;
    public final AppBarLayout appBar;
    public final AvatarView avatar;
    public final GPDropDown categoryDropDown;
    public final ConnectionErrorView errorView;
    public final GPDropDown cityDropDown;
    public final LinearLayout contentContainer;
    public final GPEditText emailField;
    public final GPEditText dateField;
    public final TextView heading;
    public final TextView hint;
    public final TextView label;
    public final CorporateLoadingView loadingView;
    public final GPEditText nameField;
    public final GPEditText notesField;
    public final GPEditText phoneField;
    public final GPEditText postcodeField;
    public final GPDropDown regionDropDown;
    /**
     * The CoordinatorLayout passed to bind, which is itself not searched; every other field is a
     * descendant found by id.
     */
    public final CoordinatorLayout root;
    public final NestedScrollView scrollView;
    /**
     * A second AvatarView, found under its own id ViewIds.secondaryAvatar, independent of avatar.
     */
    public final AvatarView secondaryAvatar;
    public final GPEditText searchField;
    public final GPDropDown sortDropDown;
    public final GPDropDown statusDropDown;
    public final GPDropDown typeDropDown;
    public final MaterialToolbar toolbar;

    /**
     * The twenty-six parameters follow bind's lookup order with root first. Many share a type
     * (eight GPEditText, six GPDropDown, three TextView, two AvatarView). Swapping two of the same
     * type still compiles but binds the wrong views, so keep this list and the call in bind
     * aligned by position.
     */
    public EditFormBinding(CoordinatorLayout root, GPEditText searchField, AppBarLayout appBar, TextView heading, LinearLayout contentContainer, NestedScrollView scrollView, ConnectionErrorView errorView, GPEditText nameField, GPEditText emailField, CorporateLoadingView loadingView, TextView hint, GPEditText phoneField, AvatarView avatar, GPEditText dateField, TextView label, GPDropDown typeDropDown, MaterialToolbar toolbar, AvatarView secondaryAvatar, GPEditText notesField, GPEditText addressField, GPDropDown cityDropDown, GPEditText postcodeField, GPDropDown regionDropDown, GPDropDown sortDropDown, GPDropDown statusDropDown, GPDropDown categoryDropDown) {
        // Assignments store the given references as they are. The constructor does not check for
        // null, so only bind's checks keep the fields non-null; direct callers must pass found
        // views themselves.
        this.root = root;
        this.searchField = searchField;
        this.appBar = appBar;
        this.heading = heading;
        this.contentContainer = contentContainer;
        this.scrollView = scrollView;
        this.errorView = errorView;
        this.nameField = nameField;
        this.emailField = emailField;
        this.loadingView = loadingView;
        this.hint = hint;
        this.phoneField = phoneField;
        this.avatar = avatar;
        this.dateField = dateField;
        this.label = label;
        this.typeDropDown = typeDropDown;
        this.toolbar = toolbar;
        this.secondaryAvatar = secondaryAvatar;
        this.notesField = notesField;
        this.addressField = addressField;
        this.cityDropDown = cityDropDown;
        this.postcodeField = postcodeField;
        this.regionDropDown = regionDropDown;
        this.sortDropDown = sortDropDown;
        this.statusDropDown = statusDropDown;
        this.categoryDropDown = categoryDropDown;
    }

    public static EditFormBinding bind(View view) {
        // i always holds the id of the lookup just attempted. If, for example, notesField is
        // absent, the chain stops with i equal to ViewIds.notesField, and the lookups from
        // addressField through categoryDropDown never run.
        int i = ViewIds.searchField;
        // Each cast is checked at runtime: a view found under this id but of another class throws
        // ClassCastException rather than being treated as missing.
        GPEditText searchField = (GPEditText) ViewBindings.findChildViewById(view, i);
        if (searchField != null) {
            i = ViewIds.appBar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, i);
            if (appBar != null) {
                i = ViewIds.heading;
                TextView heading = (TextView) ViewBindings.findChildViewById(view, i);
                if (heading != null) {
                    i = ViewIds.contentContainer;
                    LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (contentContainer != null) {
                        i = ViewIds.scrollView;
                        // The scroll view and contentContainer are found independently by id; bind
                        // does not check that one contains the other.
                        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                        if (scrollView != null) {
                            i = ViewIds.errorView;
                            // The error view is required like every other view here, so a layout
                            // variant without it cannot be bound by this class.
                            ConnectionErrorView errorView = (ConnectionErrorView) ViewBindings.findChildViewById(view, i);
                            if (errorView != null) {
                                i = ViewIds.nameField;
                                GPEditText nameField = (GPEditText) ViewBindings.findChildViewById(view, i);
                                if (nameField != null) {
                                    i = ViewIds.emailField;
                                    GPEditText emailField = (GPEditText) ViewBindings.findChildViewById(view, i);
                                    if (emailField != null) {
                                        i = ViewIds.loadingView;
                                        // The loading view is equally required; bind only finds it
                                        // and leaves its visibility as the layout defines.
                                        CorporateLoadingView loadingView = (CorporateLoadingView) ViewBindings.findChildViewById(view, i);
                                        if (loadingView != null) {
                                            i = ViewIds.hint;
                                            TextView hint = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (hint != null) {
                                                i = ViewIds.phoneField;
                                                GPEditText phoneField = (GPEditText) ViewBindings.findChildViewById(view, i);
                                                if (phoneField != null) {
                                                    // This is one of two AvatarView lookups; the other
                                                    // is secondaryAvatar further down. Each uses its own
                                                    // id constant, so the two fields refer to different
                                                    // views only as long as the layout gives them
                                                    // different ids.
                                                    i = ViewIds.avatar;
                                                    AvatarView avatar = (AvatarView) ViewBindings.findChildViewById(view, i);
                                                    if (avatar != null) {
                                                        i = ViewIds.dateField;
                                                        GPEditText dateField = (GPEditText) ViewBindings.findChildViewById(view, i);
                                                        if (dateField != null) {
                                                            i = ViewIds.label;
                                                            TextView label = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (label != null) {
                                                                // First of six GPDropDown lookups. The others (city,
                                                                // region, sort, status, category) come at the end of
                                                                // the chain, so a missing dropdown there is detected
                                                                // only after all earlier views have been found.
                                                                i = ViewIds.typeDropDown;
                                                                GPDropDown typeDropDown = (GPDropDown) ViewBindings.findChildViewById(view, i);
                                                                if (typeDropDown != null) {
                                                                    i = ViewIds.toolbar;
                                                                    // toolbar and appBar are separate lookups; bind does
                                                                    // not check that the toolbar sits inside the app
                                                                    // bar.
                                                                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, i);
                                                                    if (toolbar != null) {
                                                                        i = ViewIds.secondaryAvatar;
                                                                        AvatarView secondaryAvatar = (AvatarView) ViewBindings.findChildViewById(view, i);
                                                                        if (secondaryAvatar != null) {
                                                                            i = ViewIds.notesField;
                                                                            GPEditText notesField = (GPEditText) ViewBindings.findChildViewById(view, i);
                                                                            if (notesField != null) {
                                                                                i = ViewIds.addressField;
                                                                                GPEditText addressField = (GPEditText) ViewBindings.findChildViewById(view, i);
                                                                                if (addressField != null) {
                                                                                    i = ViewIds.cityDropDown;
                                                                                    GPDropDown cityDropDown = (GPDropDown) ViewBindings.findChildViewById(view, i);
                                                                                    if (cityDropDown != null) {
                                                                                        i = ViewIds.postcodeField;
                                                                                        GPEditText postcodeField = (GPEditText) ViewBindings.findChildViewById(view, i);
                                                                                        if (postcodeField != null) {
                                                                                            i = ViewIds.regionDropDown;
                                                                                            GPDropDown regionDropDown = (GPDropDown) ViewBindings.findChildViewById(view, i);
                                                                                            if (regionDropDown != null) {
                                                                                                i = ViewIds.sortDropDown;
                                                                                                GPDropDown sortDropDown = (GPDropDown) ViewBindings.findChildViewById(view, i);
                                                                                                if (sortDropDown != null) {
                                                                                                    i = ViewIds.statusDropDown;
                                                                                                    GPDropDown statusDropDown = (GPDropDown) ViewBindings.findChildViewById(view, i);
                                                                                                    if (statusDropDown != null) {
                                                                                                        // Last lookup of the chain. Reaching the constructor
                                                                                                        // call below requires all twenty-four earlier
                                                                                                        // results and this one to be non-null.
                                                                                                        i = ViewIds.categoryDropDown;
                                                                                                        GPDropDown categoryDropDown = (GPDropDown) ViewBindings.findChildViewById(view, i);
                                                                                                        if (categoryDropDown != null) {
                                                                                                            // The root is cast to CoordinatorLayout only after
                                                                                                            // all twenty-five children are found, so a wrong
                                                                                                            // root type surfaces as ClassCastException even when
                                                                                                            // every child exists.
                                                                                                            return new EditFormBinding((CoordinatorLayout) view, searchField, appBar, heading, contentContainer, scrollView, errorView, nameField, emailField, loadingView, hint, phoneField, avatar, dateField, label, typeDropDown, toolbar, secondaryAvatar, notesField, addressField, cityDropDown, postcodeField, regionDropDown, sortDropDown, statusDropDown, categoryDropDown);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed level of the nesting. getResourceName converts i to its resource
        // name; an id unknown to the resources throws Resources.NotFoundException instead of this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static EditFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // false lets viewGroup provide layout params without attaching the view, and attachment
        // then depends only on z. z true with a null viewGroup throws NullPointerException at
        // addView, and the inflated root must be a CoordinatorLayout for bind to succeed.
        View inflate = layoutInflater.inflate(HomeLayoutIds.editForm, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
