package net.wellavik.launcher.presentation.homescreen

import androidx.lifecycle.LifecycleOwner
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class HomeViewModelStoreLazy(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> HomeScreenViewModel {

    /**
     * getViewModel keeps HomeScreenViewModel in this owner's own store, not a shared activity
     * store.
     */
    override fun invoke(): HomeScreenViewModel =
        owner.getViewModel(HomeScreenViewModel::class, qualifier, parameters)
}
