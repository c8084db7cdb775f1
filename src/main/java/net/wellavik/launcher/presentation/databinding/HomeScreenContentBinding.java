/*
 * Gathers the views of the home screen content layout, including a nested binding for its header,
 * together with the two view models used by that layout. Every view reference is passed in once
 * through the constructor and kept final. The view model fields are left public and assignable,
 * and no setter for them is declared here.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel;
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel;
import net.wellavik.launcher.presentation.homescreen.widget.Countdown;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

import nl.dionsegijn.konfetti.KonfettiView;

public abstract class HomeScreenContentBinding extends ViewDataBinding {

    public final FrameLayout containerFrame;
    /**
     * A nested binding rather than a single view, so the header's own views are reached through
     * it.
     */
    public final HomeScreenItemBindingBase headerBinding;
    public final CoordinatorLayout coordinatorLayout;
    public final Countdown countdown;
    public final ConnectionErrorView connectionErrorView;
    public final CorporateLoadingView loadingView;
    public final FrameLayout overlayFrame;
    public final KonfettiView confettiView;
    public LauncherViewModel baseViewModel;
    public HomeScreenAndroidViewModel homeViewModel;

    public HomeScreenContentBinding(Object bindingComponent, View view, int localFieldCount,
                                    FrameLayout containerFrame, HomeScreenItemBindingBase headerBinding, CoordinatorLayout coordinatorLayout, Countdown countdown, ConnectionErrorView connectionErrorView, CorporateLoadingView loadingView, FrameLayout overlayFrame, KonfettiView confettiView
    ) {
        // Only the base class uses the binding component, root view and local field count; the
        // remaining arguments are stored as given.
        super(bindingComponent, view, localFieldCount);

        this.containerFrame = containerFrame;
        this.headerBinding = headerBinding;
        this.coordinatorLayout = coordinatorLayout;
        this.countdown = countdown;
        this.connectionErrorView = connectionErrorView;
        this.loadingView = loadingView;
        this.overlayFrame = overlayFrame;
        this.confettiView = confettiView;
    }
}
