package net.wellavik.launcher.presentation.screens.main

import androidx.lifecycle.LifecycleOwner
import net.wellavik.launcher.presentation.screens.main.updateappalert.UpdateAppAlertViewModel
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves UpdateAppAlertViewModel through Koin. Repeated calls for one owner return the instance
 * held by its ViewModelStore.
 */
class UpdateAppAlertViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : () -> UpdateAppAlertViewModel {
    override fun invoke(): UpdateAppAlertViewModel = owner.getViewModel(
        UpdateAppAlertViewModel::class,
        qualifier,
        parameters,
    )
}
