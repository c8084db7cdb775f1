/*
 * Obtains the UpdateAppAlertViewModel for the activity through Koin, keeping it in the activity's
 * ViewModelStore.
 */
package net.wellavik.launcher.presentation.screens.main

import androidx.activity.ComponentActivity
import net.wellavik.launcher.presentation.screens.main.updateappalert.UpdateAppAlertViewModel
import org.koin.androidx.viewmodel.ext.android.viewModelForClass
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UpdateAppAlertViewModelProvider(
    private val owner: ComponentActivity,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : () -> UpdateAppAlertViewModel {
    /**
     * Reading value resolves at once; later calls for the same activity return the stored view
     * model, so the qualifier and parameters only affect its first creation.
     */
    override fun invoke(): UpdateAppAlertViewModel = owner.viewModelForClass(UpdateAppAlertViewModel::class, qualifier, parameters = parameters).value
}
