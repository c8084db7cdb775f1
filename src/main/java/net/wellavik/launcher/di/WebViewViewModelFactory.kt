/*
 * Builds a WebViewViewModelImpl for one screen. Its per-screen values come from a WebViewConfig
 * passed as the first Koin parameter, and its shared services are resolved from the scope
 * alongside the EnvironmentUrls supplied at construction.
 */
package net.wellavik.launcher.di

import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewConfig
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Implements Function2 so an instance can act as a Koin definition; the held environmentUrls is
 * handed to every view model it builds as endpointsConfig.
 */
internal class WebViewViewModelFactory(
    private val environmentUrls: EnvironmentUrls
) : Function2<Scope, ParametersHolder, WebViewViewModelImpl> {

    /**
     * The view, home URL, screens provider and JavaScript interface manager all come from the
     * config, so each view model is bound to the screen whose config it was given, while services
     * from the scope may be shared between screens.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): WebViewViewModelImpl {
        // component1 reads the first parameter as WebViewConfig, so callers must pass the config
        // first when they request this view model.
        val config = params.component1<WebViewConfig>()
        // onCallTrackingLibraryList needs the definition registered under the name
        // "onCallTrackingLibraryList", and an unqualified lookup would not find it. The remaining
        // services are shared from the scope.
        return WebViewViewModelImpl(
            appContext = scope.get(),
            view = config.view,
            urlHome = config.urlHome,
            initialMode = config.position,
            heightOffset = config.pageLoadDelay,
            tabPosition = config.timeOut,
            navBarHeight = config.maxRetries,
            toolbarHeight = config.scale,
            hasBackNav = config.isNavBarVisible,
            isRoot = config.isToolbarVisible,
            providersScreen = config.screensProvider,
            javascriptInterfaceManager = config.javascriptInterfaceManager,
            analyticsUtils = scope.get(),
            geolocationManager = scope.get(),
            webViewHeightHelper = scope.get(),
            plannerDeepNavigationController = scope.get(),
            deepLinkTracker = scope.get(),
            consentManager = scope.get(),
            sharedEvents = scope.get(),
            endpointsConfig = environmentUrls,
            userProvider = scope.get(),
            flagSystemManager = scope.get(),
            onboardingCookies = scope.get(),
            urlsProvider = scope.get(),
            cookiesManager = scope.get(),
            webUtils = scope.get(),
            commonWebUtils = scope.get(),
            ureqUtils = scope.get(),
            urlUtils = scope.get(),
            preferencesProvider = scope.get(),
            networkManager = scope.get(),
            onCallTrackingLibraryList = scope.get(named("onCallTrackingLibraryList")),
            analyticsLogger = scope.get(),
            navBarActionItemManager = scope.get(),
        )
    }
}
