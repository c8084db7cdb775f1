/*
 * Builds MainViewModel for Koin. Most dependencies are pulled from the scope by type, while the
 * environment URLs and home tab URL are the values fixed when the module was created. The deep
 * link handler is resolved with parameters that carry the main view's view model, so its creation
 * depends on MainViewBindings.
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainViewBindings
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class MainViewModelFactory(
    private val endpointsConfig: EnvironmentUrls,
    private val homeTabUrl: String
) : (Scope, ParametersHolder) -> MainViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MainViewModel {
        // Fetched once, so the same bindings feed both the view model and the handler's
        // parameters.
        val mainViewBindings = scope.get<MainViewBindings>()
        return MainViewModel(
            mainViewBindings = mainViewBindings,
            isNewAppUpdateUseCase = scope.get(),
            hasToShowAppLayerUseCase = scope.get(),
            markCloseClickedOnUpdateAppAlertUseCase = scope.get(),
            isAppInRecommendedVersionUseCase = scope.get(),
            deepLinkTracker = scope.get(),
            tabsUseCase = scope.get(),
            deepLinkHandler = scope.get(parameters = ViewModelParamsProvider(mainViewBindings)),
            endpointsConfig = endpointsConfig,
            homeTabUrl = homeTabUrl
        )
    }

    // Supplies the main view's view model as injection parameters
    private class ViewModelParamsProvider(
        private val mainViewBindings: MainViewBindings
    ) : () -> ParametersHolder {
        /**
         * Koin calls this during the deepLinkHandler lookup, so mvvmViewModel is read at that
         * moment. A single that already exists keeps whatever it was first built with.
         */
        override fun invoke(): ParametersHolder =
            parametersOf(mainViewBindings.mainView.mvvmViewModel)
    }
}
