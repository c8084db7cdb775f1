/*
 * Supplies a view model on demand by asking Koin for one scoped to an owner the caller chooses.
 * The owner lambda is passed through and not called here.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the view model from the store of the owner supplied by the caller
private class BaseViewModelFactory(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: () -> (ViewModelStoreOwner), private val parameters: ParametersDefinition?) : () -> (ViewModel) {
    /**
     * The requested type is always LauncherViewModel, whatever ViewModel the caller expects.
     * Fragments given the same owner therefore share one LauncherViewModel instance.
     */
    override fun invoke(): ViewModel = fragment.getSharedViewModel<LauncherViewModel>(qualifier, owner, parameters = parameters)
}
