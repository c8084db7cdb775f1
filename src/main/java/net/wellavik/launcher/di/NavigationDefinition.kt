package net.wellavik.launcher.di

import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.launcher.presentation.core.navigation.DeepLinkNavigator
import net.wellavik.launcher.presentation.core.navigation.NativeDeepLinkNavigator
import net.wellavik.launcher.presentation.core.navigation.DeepLinkHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Either navigator is a DeepLinkHandler; the feature flag decides which one is built.
 */
internal object NavigationDefinition : Function2<Scope, ParametersHolder, DeepLinkHandler> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeepLinkHandler {
        // NativeDeepLinkNavigator is constructed before the flag is checked, so its seven dependencies
        // are resolved either way; with the flag off, seven more lookups build DeepLinkNavigator.
        return NativeDeepLinkNavigator(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        ).takeIf { scope.get<FeatureFlags>().isNativeDeepLinkEnabled() } ?: DeepLinkNavigator(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
