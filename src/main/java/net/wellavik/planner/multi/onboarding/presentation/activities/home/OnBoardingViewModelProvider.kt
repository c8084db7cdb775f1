package net.wellavik.planner.multi.onboarding.presentation.activities.home

import androidx.lifecycle.LifecycleOwner
import net.wellavik.planner.multi.onboarding.presentation.activities.home.viewmodel.OnBoardingViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves through Koin and the owner's ViewModel store, so repeated calls return the same
 * instance while that store lives.
 */
internal class OnBoardingViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> OnBoardingViewModel {
    override fun invoke(): OnBoardingViewModel = owner.getViewModel(
        clazz = OnBoardingViewModel::class,
        qualifier = qualifier,
        parameters = parameters,
    )
}
