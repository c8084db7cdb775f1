/*
 * Supplies the home screen view model for the given store owner by resolving
 * HomeScreenAndroidViewModel through Koin's global root scope, using the qualifier and parameters
 * it holds.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel
import org.koin.androidx.viewmodel.ext.android.getLazyViewModelForClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HomeViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        // Reading value right away resolves the view model on every call; the owner's view model
        // store decides whether an existing instance is returned.
        return getLazyViewModelForClass(HomeScreenAndroidViewModel::class, owner, GlobalContext.get().scopeRegistry.rootScope, qualifier, null, null, parameters).value
    }
}
