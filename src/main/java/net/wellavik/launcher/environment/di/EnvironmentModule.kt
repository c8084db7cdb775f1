/*
 * Builds a Koin module that wires the environment URL provider from the given subdomains and
 * custom-scheme string resource id, and supplies remote config flags.
 */
package net.wellavik.launcher.environment.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import net.wellavik.launcher.environment.classes.RemoteConfigFlags
import net.wellavik.launcher.environment.interfaces.RemoteConfigManager
import net.wellavik.launcher.environment.providers.EnvironmentUrlProvider
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

fun createEnvironmentModule(
    mobileWebSubdomain: String,
    webSubdomain: String,
    apiSubdomain: String,
    nativeApiSubdomain: String,
    customSchemeResId: Int
): Module = module {
    // One EnvironmentUrlProvider per Koin container, exposed under EnvironmentUrls. It needs
    // androidContext to have been set when Koin starts.
    single {
        EnvironmentUrlProvider(
            mobileWebSubdomain,
            webSubdomain,
            apiSubdomain,
            nativeApiSubdomain,
            androidContext(),
            customSchemeResId
        )
    } bind EnvironmentUrls::class
    // A new RemoteConfigFlags on each lookup, each one wrapping the default FirebaseRemoteConfig
    // instance.
    factory { RemoteConfigFlags(FirebaseRemoteConfig.getInstance()) } bind RemoteConfigManager::class
}
