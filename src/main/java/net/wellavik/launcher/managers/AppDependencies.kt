package net.wellavik.launcher.managers

import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.core.core_domain_user.managers.CookiesManager
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.planner.cpp.FlipperKaluesProvider

/**
 * What the application object hands to the rest of the app: the shared services it resolved at start.
 */
interface AppDependencies {
    val analyticsUtils: AnalyticsUtils
    val flagSystemManager: FeatureFlags
    val networkManager: NetworkManager
    val flipperKaluesProvider: FlipperKaluesProvider
    val userProvider: UserSession
    val endpointsConfig: EnvironmentUrls
    val cookieManager: CookiesManager
    val webViewInfo: String
}
