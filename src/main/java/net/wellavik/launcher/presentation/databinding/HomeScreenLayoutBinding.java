/*
 * Wraps a home screen layout whose root is a BetterViewAnimator and exposes its nine required
 * child views, plus the root, as final fields. The static bind method looks each child up by id
 * under the given root and stops at the first one it cannot find, reporting that id by name.
 * Otherwise it builds the holder through the constructor. Callers then reach views through the
 * fields and get the root through getRoot; nothing is looked up again after bind, so the
 * references stay fixed for the life of the binding.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator;
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout;
import net.wellavik.planner.ui.views.loading.DotsLoadingView;

 public final class HomeScreenLayoutBinding implements ViewBinding {
    /**
     * Same object as viewAnimator: bind passes the root under both names, so getRoot and
     * viewAnimator always return one view.
     */
    public final BetterViewAnimator rootView;

    public final AppCompatButton actionButton;

    public final AppCompatButton secondaryButton;

    public final ConstraintLayout contentLayout;

    public final StateCardErrorLayout errorLayout;

    public final DotsLoadingView loadingView;

    public final RecyclerView recyclerView;

    public final TabLayout tabLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final BetterViewAnimator viewAnimator;

    /**
     * Arguments are positional and several share a type, so swapping the two AppCompatButton or
     * the two TextView arguments would still compile but wire the fields to the wrong views; bind
     * keeps the order of the fields.
     */
    public HomeScreenLayoutBinding(BetterViewAnimator rootView, AppCompatButton appCompatButton, AppCompatButton secondaryButton, ConstraintLayout constraintLayout, StateCardErrorLayout stateCardErrorLayout, DotsLoadingView dotsLoadingView, RecyclerView recyclerView, TabLayout tabLayout, TextView textView, TextView subtitleText, BetterViewAnimator viewAnimator) {
        this.rootView = rootView;
        this.actionButton = appCompatButton;
        this.secondaryButton = secondaryButton;
        this.contentLayout = constraintLayout;
        this.errorLayout = stateCardErrorLayout;
        this.loadingView = dotsLoadingView;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.titleText = textView;
        this.subtitleText = subtitleText;
        this.viewAnimator = viewAnimator;
    }

    /**
     * Each lookup writes its id into id before it runs, so when a view is absent the nested checks
     * fall through with id still naming that view. For example, with both buttons present but no
     * content layout, id equals ViewIds.contentLayout and the exception names that resource. The
     * casts assume each id belongs to a view of the listed class and throw ClassCastException
     * otherwise.
     */
    @NonNull
    public static HomeScreenLayoutBinding bind(@NonNull View rootView) {
        int id = ViewIds.actionButton;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (appCompatButton != null) {
            id = ViewIds.secondaryButton;
            AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton != null) {
                id = ViewIds.contentLayout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (constraintLayout != null) {
                    id = ViewIds.errorLayout;
                    StateCardErrorLayout stateCardErrorLayout = (StateCardErrorLayout) ViewBindings.findChildViewById(rootView, id);
                    if (stateCardErrorLayout != null) {
                        id = ViewIds.loadingView;
                        DotsLoadingView dotsLoadingView = (DotsLoadingView) ViewBindings.findChildViewById(rootView, id);
                        if (dotsLoadingView != null) {
                            id = ViewIds.recyclerView;
                            androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {
                                id = ViewIds.tabLayout;
                                com.google.android.material.tabs.TabLayout tabLayout = (com.google.android.material.tabs.TabLayout) ViewBindings.findChildViewById(rootView, id);
                                if (tabLayout != null) {
                                    id = ViewIds.titleText;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textView != null) {
                                        id = ViewIds.subtitleText;
                                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (subtitleText != null) {
                                            // the root view is also bound under its own id
                                            BetterViewAnimator viewAnimator = (BetterViewAnimator) rootView;
                                            // Reached only when all nine lookups returned non-null
                                            // views; the root cast above throws ClassCastException
                                            // if the layout root is not a BetterViewAnimator.
                                            return new HomeScreenLayoutBinding(viewAnimator, appCompatButton, secondaryButton, constraintLayout, stateCardErrorLayout, dotsLoadingView, (androidx.recyclerview.widget.RecyclerView) recyclerView, (com.google.android.material.tabs.TabLayout) tabLayout, textView, subtitleText, viewAnimator);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the numeric id into its full
        // resource name for the message, and throwing here means bind never returns a partly
        // filled binding.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Returns the same BetterViewAnimator held in viewAnimator, narrowing the ViewBinding return
     * type so callers need no cast.
     */
    @Override
    @NonNull
    public BetterViewAnimator getRoot() {
        return this.rootView;
    }
}
