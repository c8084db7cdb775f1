/*
 * Binds the home activity layout: a coordinator holding three included layouts, a frame holding
 * one more, and countdown, confetti, connection-error and loading views. Its own work is handing
 * the base and home view models down to the included bindings and the countdown, then running each
 * child's pending bindings in the same pass. mDirtyFlags bits are 0x1 for a header child change,
 * 0x2 for the base view model, 0x4 for the home view model and 0x8 for full invalidation.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each fan out to all four child bindings.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.LayoutIds;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel;
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel;
import net.wellavik.launcher.presentation.homescreen.widget.Countdown;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

import nl.dionsegijn.konfetti.KonfettiView;

public class HomeActivityBinding extends HomeScreenContentBinding {

    /**
     * 11 slots in all. setIncludes places the layouts nested under slot 1 in slots 4, 6 and 7, and
     * the one under slot 2 in slot 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1, new String[]{"view_profile_home", "toolbar_home", "view_user_menu"},
                new int[]{4, 6, 7}, new int[]{LayoutIds.view_profile_home, LayoutIds.toolbar_home,
                        LayoutIds.view_user_menu});
        sIncludes.setIncludes(2, new String[]{"bottomsheet_home_cards"},
                new int[]{5}, new int[]{LayoutIds.bottomsheet_home_cards});

        sViewsWithIds = new SparseIntArray();
        // Views found by id, with no binding of their own, take slots 8 to 10.
        sViewsWithIds.put(ViewIds.konfetti_view, 8);
        sViewsWithIds.put(ViewIds.connection_error, 9);
        sViewsWithIds.put(ViewIds.loading_view, 10);
    }


    /**
     * Starts with every bit set, so the first pass binds everything; guarded by this object's
     * lock.
     */
    public long mDirtyFlags = -1L;

    public final CardActionsBinding includedViewProfile;
    public final ActivityHomeScreenBinding includedToolbar;
    public final BottomsheetHomeCardsBinding includedUserMenu;

    public HomeActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public HomeActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1: the header child binding in slot 7 is the only observed field,
        // handled by case 0 of onFieldChange.
        super(bindingComponent, root, 1, (FrameLayout) bindings[2], (HomeScreenItemBindingBase) bindings[7], (CoordinatorLayout) bindings[1],
                (Countdown) bindings[3], (ConnectionErrorView) bindings[9], (CorporateLoadingView) bindings[10], (FrameLayout) bindings[0],
                (KonfettiView) bindings[8]);

        containerFrame.setTag(null);

        // Links each included binding to this one as its containing binding.
        setContainedBinding(headerBinding);
        coordinatorLayout.setTag(null);
        countdown.setTag(null);

        includedViewProfile = (CardActionsBinding) bindings[4];
        setContainedBinding(includedViewProfile);

        includedToolbar = (ActivityHomeScreenBinding) bindings[6];
        setContainedBinding(includedToolbar);

        includedUserMenu = (BottomsheetHomeCardsBinding) bindings[5];
        setContainedBinding(includedUserMenu);

        overlayFrame.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to the single invalidation bit 0x8, which both masks in executeBindings
            // include, then invalidates every child so the next pass rebinds them all.
            mDirtyFlags = 8L;
        }

        includedViewProfile.invalidateAll();
        includedUserMenu.invalidateAll();
        includedToolbar.invalidateAll();

        headerBinding.invalidateAll();
        requestRebind();
    }


    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        LauncherViewModel baseViewModel = this.baseViewModel;
        HomeScreenAndroidViewModel homeViewModel = this.homeViewModel;

        // 0xa means a new base view model (0x2) or full invalidation (0x8); 0xc below means a new
        // home view model (0x4) or full invalidation.
        long baseViewModelIsNull = mDirtyFlags & 0xaL;
        if ((mDirtyFlags & 0xcL) != 0) {
            // The home view model goes to four bindings and the countdown, while only
            // includedToolbar also receives the base view model.
            headerBinding.setViewModel(homeViewModel);

            countdown.setViewModel(homeViewModel);
            includedViewProfile.setHomeState(homeViewModel);
            includedToolbar.setHomeViewModel(homeViewModel);
            includedUserMenu.setHomeViewModel(homeViewModel);
        }

        if (baseViewModelIsNull != 0) {
            includedToolbar.setBaseViewModel(baseViewModel);
        }

        // Children run after receiving their variables, so the new values are bound in this same
        // pass. A header change alone (0x1) leads only to these calls.
        ViewDataBinding.executeBindingsOn(includedViewProfile);
        ViewDataBinding.executeBindingsOn(includedUserMenu);
        ViewDataBinding.executeBindingsOn(includedToolbar);
        ViewDataBinding.executeBindingsOn(headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding or any of the four children still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (includedViewProfile.hasPendingBindings()) {
            return true;
        }
        if (includedUserMenu.hasPendingBindings()) {
            return true;
        }
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int localVariableId, Object object) {
        // Unknown variable ids return false; a known id with an object of the wrong type makes the
        // cast throw.
        if (BindingVariables.baseViewModel == localVariableId) {
            setViewModel((LauncherViewModel) object);
        } else if (BindingVariables.homeViewModel == localVariableId) {
            setHomeScreenViewModel((HomeScreenAndroidViewModel) object);
        } else {
            return false;
        }

        return true;
    }

    public void setViewModel(LauncherViewModel viewModel) {
        baseViewModel = viewModel;
        synchronized (this) {
            // Sets the base view model bit before requesting the rebind, so the coming pass sees
            // it.
            mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(BindingVariables.baseViewModel);
        super.requestRebind();
    }

    public void setHomeScreenViewModel(HomeScreenAndroidViewModel viewModel) {
        homeViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }

        notifyPropertyChanged(BindingVariables.homeViewModel);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBottomSheetModel((HomeScreenItemBindingBase) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeBottomSheetModel(HomeScreenItemBindingBase homeBottomDrawerPost, int fieldId) {
        // Marks 0x1, which schedules a pass that only runs the children's pending bindings.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }


    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner so LiveData in every child is observed with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);

        includedViewProfile.setLifecycleOwner(lifecycleOwner);
        includedUserMenu.setLifecycleOwner(lifecycleOwner);
        includedToolbar.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }
}
