package net.wellavik.planner.multi.home.presentation.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewmodel.MyVendorCardViewModelImpl
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MyVendorViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    /**
     * Koin resolves the view model in owner's ViewModelStore, so repeated calls on one owner
     * return the same instance. Qualifier and parameters may be null.
     */
    override fun invoke(): ViewModel {
        return owner.getViewModel(MyVendorCardViewModelImpl::class, qualifier, parameters)
    }
}
