package net.wellavik.launcher.presentation.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel;

/**
 * The binding of the home cards' bottom sheet (layout bottomsheet_home_cards), which the home
 * screen's binding includes and hands its view model. The fragment's BottomSheetController drives
 * the sheet's views, so the binding holds the view model and has no expressions to run.
 */
public class BottomsheetHomeCardsBinding extends ViewDataBinding {

    @Nullable
    public HomeScreenAndroidViewModel homeViewModel;

    public BottomsheetHomeCardsBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setHomeViewModel(@Nullable HomeScreenAndroidViewModel homeViewModel) {
        this.homeViewModel = homeViewModel;
        notifyPropertyChanged(BindingVariables.homeViewModel);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingVariables.homeViewModel != variableId) return false;
        setHomeViewModel((HomeScreenAndroidViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
