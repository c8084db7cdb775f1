/*
 * Resolves HomeScreenAndroidViewModel with Koin's getViewModel, passing the stored qualifier and
 * parameters. The owner is typed as LifecycleOwner but is cast to Fragment on every call, so any
 * other LifecycleOwner throws ClassCastException when the lazy is invoked, not when it is built.
 */
package net.wellavik.launcher.presentation.homescreen

import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class HomeViewModelStoreLazy(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> HomeScreenAndroidViewModel {

    /**
     * getViewModel keeps HomeScreenAndroidViewModel in this owner's own store, not a shared activity
     * store.
     */
    override fun invoke(): HomeScreenAndroidViewModel =
        (owner as Fragment).getViewModel<HomeScreenAndroidViewModel>(qualifier, parameters = parameters)
}
