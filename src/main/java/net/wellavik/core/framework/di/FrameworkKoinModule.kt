/*
 * Builds the Koin module for framework services: web view values with cookie lookup, common web
 * utilities, feature flags, and two named flag values read from FeatureFlags. Callbacks and debug
 * options come from the caller, while other dependencies are resolved from the container. Each
 * definition is a single, created on first request and shared afterwards.
 */
package net.wellavik.core.framework.di

import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core.framework.flags.FlagSystemManagerImpl
import net.wellavik.core.framework.webview.CommonWebUtils
import net.wellavik.core.framework.webview.CommonWebUtilsImpl
import net.wellavik.core.framework.webview.WebViewValuesProvider
import net.wellavik.launcher.environment.classes.DebugOptions
import net.wellavik.launcher.environment.interfaces.NativeAuthFlag
import net.wellavik.launcher.environment.interfaces.RemoteConfigManager
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.libs.lib_flipper.manager.FlipperManager
import net.wellavik.planner.cpp.FlipperKaluesProvider
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * webViewValuesProvider is a Lazy handed to FlagSystemManagerImpl untouched, so building the
 * module does not resolve it.
 */
fun frameworkModule(
    debugOptions: DebugOptions,
    webViewValuesProvider: Lazy<NativeAuthFlag>,
    onGetCookie: (domain: String, errorMessage: String) -> (String?),
    onUpdateUserAgent: (String?) -> Unit,
): Module = module {

    // Also registered under NativeAuthFlag, so requests for that interface receive this same
    // instance.
    single {
        WebViewValuesProvider(
            endpointsConfig = get<EnvironmentUrls>(),
            onGetCookie = onGetCookie,
        )
    } bind NativeAuthFlag::class
    // geoPreferencesIdKey must be available in the container under that exact qualifier, or Koin
    // fails when creating this instance.
    single {
        CommonWebUtilsImpl(
            preferencesProvider = get(),
            onUpdateUserAgent = onUpdateUserAgent,
            geoPreferencesIdKey = get(named("Vendors.geoPreferencesIdKey")),
        )
    } bind CommonWebUtils::class
    single {
        FlagSystemManagerImpl(
            remoteConfigManager = get<RemoteConfigManager>(),
            debugOptions = debugOptions,
            webViewValuesProvider = webViewValuesProvider,
            flipperManager = get<FlipperManager>(),
            flipperKaluesProvider = get<FlipperKaluesProvider>(),
        )
    } bind FeatureFlags::class
    // The flag is read once, on first resolution; consumers of this named value do not see later
    // changes in FeatureFlags.
    single(named("isFacebookLoginEnabled")) {
        get<FeatureFlags>().isFacebookLoginEnabled()
    }

    // Like the flag above, this is evaluated once and cached for the container's lifetime.
    single(named("isNativeInboxRecommendedVendorsBannerEnabled")) {
        get<FeatureFlags>().isNativeInboxRecommendedVendorsBannerEnabled()
    }
}
