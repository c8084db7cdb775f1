/*
 * Gets the ReviewsViewModel for the activity through Koin, scoped to the activity's
 * ViewModelStore.
 */
package net.wellavik.launcher.presentation.screens.main

import androidx.activity.ComponentActivity
import net.wellavik.planner.features.reviews.viewmodel.ReviewsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModelForClass
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ReviewsViewModelProvider(
    private val owner: ComponentActivity,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : () -> ReviewsViewModel {
    /**
     * Reading value creates the view model on the first call and returns the stored one afterwards
     * for the same activity.
     */
    override fun invoke(): ReviewsViewModel = owner.viewModelForClass(ReviewsViewModel::class, qualifier, parameters = parameters).value
}
