/*
 * Supplies the event detail view model behind a () -> ViewModel, so callers can hold the factory
 * and resolve it only when first needed.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.viewmodel.EventDetailViewModelImpl
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Gets EventDetailViewModelImpl from owner through Koin's getViewModel; qualifier and parameters may
 * be null and pass through unchanged.
 */
class DetailViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    /**
     * The opt-in is needed because resolveViewModel and the scope registry are Koin internal API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        // The instance is kept in owner's ViewModelStore under the default key (null), so repeated
        // calls for the same owner reuse it; no creation extras are given, and definitions come
        // from the global root scope, so Koin must be started first.
        return resolveViewModel(
            EventDetailViewModelImpl::class,
            owner.viewModelStore,
            null,
            CreationExtras.Empty,
            qualifier,
            GlobalContext.get().scopeRegistry.rootScope,
            parameters,
        )
    }
}
