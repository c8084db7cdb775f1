/*
 * Resolves LauncherViewModel through Koin's getSharedViewModel, so the instance lives in the store
 * of the owner that ownerProducer returns rather than the fragment's own store. When the producer
 * is ActivityViewModelStoreProvider, that owner is the host activity, and a detached fragment
 * makes the producer throw.
 */
package net.wellavik.launcher.presentation.homescreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class HomeViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val parameters: ParametersDefinition?
) : () -> LauncherViewModel {

    override fun invoke(): LauncherViewModel =
        fragment.getSharedViewModel<LauncherViewModel>(qualifier, ownerProducer, parameters = parameters)
}
