package net.wellavik.launcher.presentation.screens.main

import androidx.lifecycle.LifecycleOwner
import net.wellavik.planner.features.reviews.viewmodel.ReviewsViewModel
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves ReviewsViewModel through Koin, scoped to the owner's ViewModelStore, so calls for one
 * owner share an instance.
 */
class ReviewsViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : () -> ReviewsViewModel {
    override fun invoke(): ReviewsViewModel = owner.getViewModel(
        ReviewsViewModel::class,
        qualifier,
        parameters,
    )
}
