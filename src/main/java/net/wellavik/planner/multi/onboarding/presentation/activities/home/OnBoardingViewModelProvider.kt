/*
 * Supplies the onboarding view model for a ViewModelStoreOwner by having Koin resolve it against
 * that owner's store.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import net.wellavik.planner.multi.onboarding.presentation.activities.home.viewmodel.OnBoardingViewModel
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class OnBoardingViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> OnBoardingViewModel {
    /**
     * The opt-in is needed because resolveViewModel is internal Koin API; it uses the owner's
     * ViewModelStore with no key, empty creation extras and the global root scope, so Koin must
     * already be started.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): OnBoardingViewModel = resolveViewModel(
        OnBoardingViewModel::class,
        owner.viewModelStore,
        null,
        CreationExtras.Empty,
        qualifier,
        GlobalContext.get().scopeRegistry.rootScope,
        parameters,
    )
}
