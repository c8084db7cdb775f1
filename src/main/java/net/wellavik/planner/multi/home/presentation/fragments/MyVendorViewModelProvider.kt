package net.wellavik.planner.multi.home.presentation.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewmodel.MyVendorCardViewModelImpl
import org.koin.androidx.viewmodel.ext.android.getLazyViewModelForClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Supplies the vendor card view model for the given store owner by resolving
 * MyVendorCardViewModelImpl through Koin's global root scope, using the qualifier and parameters
 * it holds.
 */
class MyVendorViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        // The lazy value is read at once, so each invoke resolves right away; whether an existing
        // instance is reused depends on the owner's view model store.
        return getLazyViewModelForClass(MyVendorCardViewModelImpl::class, owner, GlobalContext.get().scopeRegistry.rootScope, qualifier, null, null, parameters).value
    }
}
