/*
 * Abstract data binding holder carrying two variables, a special offer view model and the launcher
 * view model, as plain public fields; it only forwards construction to ViewDataBinding and adds no
 * binding logic.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel;
import net.wellavik.launcher.presentation.homescreen.dialog.specialoffers.SpecialOfferViewModel;

public abstract class SpecialOffersBinding extends ViewDataBinding {

    public SpecialOfferViewModel specialOffer;

    public LauncherViewModel viewModel;

    public SpecialOffersBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
