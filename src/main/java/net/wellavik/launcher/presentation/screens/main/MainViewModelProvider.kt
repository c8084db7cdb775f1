/*
 * Obtains the MainViewModel for the activity through Koin's view model support, so the instance is
 * kept in the activity's ViewModelStore.
 */
package net.wellavik.launcher.presentation.screens.main

import androidx.activity.ComponentActivity
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModelForClass
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [MainViewModel] through Koin for the given lifecycle owner.
 */
class MainViewModelProvider(
    private val owner: ComponentActivity,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : () -> MainViewModel {
    /**
     * Reading value forces creation immediately; repeated calls on the same activity return the
     * stored instance instead of making a new one.
     */
    override fun invoke(): MainViewModel = owner.viewModelForClass(MainViewModel::class, qualifier, parameters = parameters).value
}
