/*
 * Holds typed references to the guest-list screen layout. Three included sub-layouts (switch
 * cards, guest form, link card) get their own binding objects, alongside plain views such as the
 * app bar, scroll containers, primary button, card, image and description text. bind walks the ids
 * one at a time, builds each nested binding as soon as its container is found, and throws a
 * NullPointerException naming the first absent id. Fields are final, so the nested bindings and
 * views stay tied to the tree passed to bind.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;

import net.wellavik.planner.multi.guestlist.GuestlistIds;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class GuestListScreenBinding implements ViewBinding {
    public final CoordinatorLayout root;

    public final AppBarLayout appBarLayout;

    /**
     * Held as the binding object returned by SwitchCardsBinding.bind, not as the container view it
     * was built from.
     */
    public final SwitchCardsBinding switchCards;

    public final ConnectionErrorView connectionError;

    public final CorporateLoadingView loading;

    public final ImageView imageView;

    /**
     * Like switchCards, this holds the nested binding built from the guestForm container, not the
     * container itself.
     */
    public final GuestFormBinding guestForm;

    public final LinearLayout contentLayout;

    public final NestedScrollView nestedScroll;

    public final ScrollView scrollView;

    public final GPButton primaryButton;

    public final MaterialCardView cardView;

    public final LinkCardBinding linkCard;

    public final MaterialToolbar toolbar;

    public final TextView descriptionText;

    /**
     * Takes fifteen references in lookup order, with the root first; three of them are bindings,
     * not views, so a direct caller must bind those sub-layouts itself.
     */
    public GuestListScreenBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, SwitchCardsBinding switchCardsBinding, ConnectionErrorView connectionErrorView, CorporateLoadingView corporateLoadingView, ImageView imageView, GuestFormBinding guestFormBinding, LinearLayout linearLayout, NestedScrollView nestedScrollView, ScrollView scrollView, GPButton button, MaterialCardView materialCardView, LinkCardBinding linkCardBinding, MaterialToolbar materialToolbar, TextView textView) {
        this.root = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.switchCards = switchCardsBinding;
        this.connectionError = connectionErrorView;
        this.loading = corporateLoadingView;
        this.imageView = imageView;
        this.guestForm = guestFormBinding;
        this.contentLayout = linearLayout;
        this.nestedScroll = nestedScrollView;
        this.scrollView = scrollView;
        this.primaryButton = button;
        this.cardView = materialCardView;
        this.linkCard = linkCardBinding;
        this.toolbar = materialToolbar;
        this.descriptionText = textView;
    }

    /**
     * view must be the screen's CoordinatorLayout root; fourteen ids are looked up beneath it and
     * each found view is cast, so a wrong child type throws ClassCastException rather than the
     * NullPointerException below.
     */
    public static GuestListScreenBinding bind(View view) {
        int id = GuestlistIds.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = GuestlistIds.switchCards;
            // Fetched as a plain View because only SwitchCardsBinding.bind consumes it; the null
            // check guards that call, so the nested bind never receives null.
            View switchCardsView = ViewBindings.findChildViewById(view, id);
            if (switchCardsView != null) {
                // The nested bind runs before id moves on to connectionError, so anything it
                // throws leaves this chain at once and later ids are not checked.
                SwitchCardsBinding switchCardsBinding = SwitchCardsBinding.bind(switchCardsView);
                id = GuestlistIds.connectionError;
                ConnectionErrorView connectionErrorView = (ConnectionErrorView) ViewBindings.findChildViewById(view, id);
                if (connectionErrorView != null) {
                    id = GuestlistIds.loading;
                    CorporateLoadingView corporateLoadingView = (CorporateLoadingView) ViewBindings.findChildViewById(view, id);
                    if (corporateLoadingView != null) {
                        id = GuestlistIds.imageView;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView != null) {
                            id = GuestlistIds.guestForm;
                            // Same pattern as switchCards: the guestForm container is found first
                            // and converted to its own binding before the contentLayout lookup.
                            View guestFormView = ViewBindings.findChildViewById(view, id);
                            if (guestFormView != null) {
                                GuestFormBinding guestFormBinding = GuestFormBinding.bind(guestFormView);
                                id = GuestlistIds.contentLayout;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (linearLayout != null) {
                                    id = GuestlistIds.nestedScroll;
                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                                    if (nestedScrollView != null) {
                                        id = GuestlistIds.scrollView;
                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
                                        if (scrollView != null) {
                                            id = GuestlistIds.primaryButton;
                                            GPButton button = (GPButton) ViewBindings.findChildViewById(view, id);
                                            if (button != null) {
                                                id = GuestlistIds.cardView;
                                                MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                                                if (materialCardView != null) {
                                                    id = GuestlistIds.linkCard;
                                                    // Third and last nested binding; it is built before
                                                    // the toolbar and description lookups, so those
                                                    // views are checked only if this bind returns.
                                                    View linkCardView = ViewBindings.findChildViewById(view, id);
                                                    if (linkCardView != null) {
                                                        LinkCardBinding linkCardBinding = LinkCardBinding.bind(linkCardView);
                                                        id = GuestlistIds.toolbar;
                                                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                                                        if (materialToolbar != null) {
                                                            id = GuestlistIds.descriptionText;
                                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView != null) {
                                                                // Every lookup and nested bind succeeded; the root
                                                                // cast happens last, so a root that isn't a
                                                                // CoordinatorLayout shows up as ClassCastException
                                                                // only after all children were found.
                                                                return new GuestListScreenBinding((CoordinatorLayout) view, appBarLayout, switchCardsBinding, connectionErrorView, corporateLoadingView, imageView, guestFormBinding, linearLayout, nestedScrollView, scrollView, button, materialCardView, linkCardBinding, materialToolbar, textView);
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
        // id still holds the last assigned lookup, for example GuestlistIds.linkCard if that
        // container is absent, and getResourceName converts it to its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
