package net.wellavik.launcher.di

import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewConfig
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Holds only the environment URLs. Everything tied to one web view comes from the WebViewConfig
 * passed on each call.
 */
internal class WebViewViewModelFactory(
    private val environmentUrls: EnvironmentUrls
) : Function2<Scope, ParametersHolder, WebViewViewModelImpl> {

    override fun invoke(scope: Scope, params: ParametersHolder): WebViewViewModelImpl {
        // Fails unless the first parameter is a WebViewConfig.
        val config = params.component1<WebViewConfig>()
        // barcodesInfoList needs the definition registered under the name
        // "onCallTrackingLibraryList", and an unqualified lookup would not find it. The remaining
        // services are shared from the scope.
        return WebViewViewModelImpl(
            context = scope.get(),
            view = config.view,
            url = config.urlHome,
            position = config.position,
            pageLoadDelay = config.pageLoadDelay,
            timeout = config.timeout,
            maxRetries = config.maxRetries,
            scale = config.scale,
            showNavBar = config.isShowNavBar,
            showToolbar = config.isShowToolbar,
            provider = config.provider,
            javascriptInterfaceManager = config.javascriptInterfaceManager,
            analyticsUtils = scope.get(),
            locationPermissionHelper = scope.get(),
            clientInfoHelper = scope.get(),
            plannerDeepNavigation = scope.get(),
            deepLinkTracker = scope.get(),
            consentManager = scope.get(),
            eventsStore = scope.get(),
            urls = environmentUrls,
            userSession = scope.get(),
            featureFlags = scope.get(),
            cookieHolder = scope.get(),
            urlListStore = scope.get(),
            cookiesManager = scope.get(),
            webUtils = scope.get(),
            commonWebUtils = scope.get(),
            urlMatcher = scope.get(),
            uriQueryReader = scope.get(),
            preferencesProvider = scope.get(),
            networkManager = scope.get(),
            barcodesInfoList = scope.get(named("onCallTrackingLibraryList")),
            analyticsLogger = scope.get(),
            navBarItemHandler = scope.get(),
        )
    }
}
