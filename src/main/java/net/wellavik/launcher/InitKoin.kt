/*
 * Builds the app's dependency graph at start-up. initKoin reads four environment subdomains from
 * string resources and wraps them in an EnvironmentUrlProvider. It then starts Koin with the
 * modules that appModules lists, followed by those from trackingModules. Many arguments are
 * lambdas, lazy values or getters that call koinGet, so a dependency is looked up in the running
 * container when a module first uses it, not while the list is built, and each such use must come
 * after startKoin. SharedCookieJar, SharedHttpClient and LazyTrackingLibrary apply the same
 * deferral where a module expects a plain instance.
 */
package net.wellavik.launcher

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.webkit.CookieManager
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.android.extensions.getAppVersion
import com.bravatec.android.lib.android.extensions.getCustomerUserId
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.http_client.client.HttpClient
import com.bravatec.android.lib.http_client.client.HttpClientListener
import com.bravatec.android.lib.http_client.client.HttpHeader
import com.bravatec.android.lib.http_client.client.HttpCallSummary
import com.bravatec.android.lib.http_client.httpClientModule
import com.bravatec.android.lib.preferences.di.libPreferencesModule
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.bravatec.android.lib.tracking.di.libTrackingModule
import com.bravatec.android.lib.tracking.model.TrackingLibrary
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import net.wellavik.core.core_domain_auth.di.authModule
import net.wellavik.core.core_domain_chat.di.createChatModule
import net.wellavik.core.core_domain_chat.entities.ChatSettings
import net.wellavik.core.core_domain_deal.di.createDealsModule
import net.wellavik.core.core_domain_linkslayer.di.createLinksLayerModule
import net.wellavik.core.core_domain_locations.di.createModule as createLocationsModule
import net.wellavik.core.core_domain_messages.di.createCoreDomainMessagesModule
import net.wellavik.core.core_domain_review.di.reviewDomainModule
import net.wellavik.core.core_domain_tracking.di.createTrackingModule
import net.wellavik.core.core_domain_updateapplayer.di.createUpdateAppLayerModule
import net.wellavik.core.core_domain_user.di.createUserDomainModule
import net.wellavik.core.core_domain_user.managers.CookiesManager
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.core_domain_vendor.di.createVendorModule
import net.wellavik.core.domain.guest.di.guestModule
import net.wellavik.core.framework.di.frameworkModule
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core.preferences.di.preferencesModule
import net.wellavik.core_navigation.navigation_structure.di.navigationModule
import net.wellavik.launcher.di.AppModule
import net.wellavik.launcher.environment.classes.DebugOptions
import net.wellavik.launcher.environment.di.createEnvironmentModule
import net.wellavik.launcher.environment.interfaces.NativeAuthFlag
import net.wellavik.launcher.environment.providers.EnvironmentUrlProvider
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.tracking.libraries.AppsFlyerTrackingLibrary
import net.wellavik.launcher.tracking.libraries.ComscoreTrackingLibrary
import net.wellavik.launcher.tracking.libraries.FacebookTrackingLibrary
import net.wellavik.launcher.tracking.libraries.FirebaseTrackingLibrary
import net.wellavik.launcher.presentation.di.KoinModules
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.libraries.lib_events.di.eventsModule
import net.wellavik.libraries.lib_realtime.di.realtimeModule
import net.wellavik.libraries.lib_session.di.createSessionModule
import net.wellavik.libs.core_domain_task.di.taskModule
import net.wellavik.libs.lib_flipper.di.createFlipperModule
import net.wellavik.libs.lib_oauth.di.createOAuthModule
import net.wellavik.libs.lib_pusher.di.pusherModule
import net.wellavik.planner.android.di.networkModule
import net.wellavik.planner.core_surveys.di.surveysModule
import net.wellavik.planner.cpp.KaluesProvider
import net.wellavik.planner.cpp.di.flipperModule
import net.wellavik.planner.libs.lib_consent.di.createConsentModule
import net.wellavik.planner.libs.lib_debug_settings.DebugSettingsState
import net.wellavik.planner.libs.lib_debug_settings.di.debugSettingsModule
import net.wellavik.planner.multi.auth.di.createAuthModule
import net.wellavik.planner.multi.checklist.di.checklistModule
import net.wellavik.planner.multi.guestlist.presentation.di.guestListModule
import net.wellavik.planner.multi.home.di.homeModule
import net.wellavik.planner.multi.onboarding.presentation.di.createOnboardingModule
import net.wellavik.planner.features.widgets.di.createWidgetModule
import net.wellavik.planner.ui.di.uiModule
import net.wellavik.planner.features.city_search.di.module as citySearchModule
import net.wellavik.planner.feature.user_settings.di.createUserSettingsModule
import net.wellavik.planner.features.inbox.presentation.di.InboxModule
import net.wellavik.planner.features.reviews.di.reviewsModule
import net.wellavik.planner.features.vendor_search.di.searchVendorModule
import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import net.wellavik.planner.libs.lib_consent.model.ConsentCategory
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Response
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The composition root: starts Koin with the modules of every part of the app, each wired to the
 * base URL of the service it calls. The hosts come from the environment settings in resources.
 */
fun initKoin(application: Application) {
    // The remote config and the crash reporter need the default Firebase app. Android's
    // FirebaseInitProvider has made it already where providers run; then this returns that one.
    FirebaseApp.initializeApp(application)
    // Destructuring a List takes its first four elements in order, so this order of ids alone
    // decides which string becomes mobile, web, api or nativeApi. Swapping two ids still compiles
    // and silently swaps the hosts.
    val (mobile, web, api, nativeApi) = listOf(
        R.string.environment_mobile_subdomain,
        R.string.environment_web_subdomain,
        R.string.environment_api_subdomain,
        R.string.environment_native_api_subdomain
    ).map(application::getString)
    // The provider gets the same four subdomains plus the resource id of the custom scheme;
    // appModules reads every base URL from it.
    val urls = EnvironmentUrlProvider(mobile, web, api, nativeApi, application, R.string.custom_scheme)
    // Must run once per process: startKoin installs the global context that koinGet reads, and
    // starting it a second time throws.
    startKoin {
        // Registers the Application so that module definitions can ask Koin for an Android
        // Context.
        androidContext(application)
        // The environment module gets the raw subdomains rather than the provider, and it is
        // placed first in the list.
        modules(appModules(application, urls, createEnvironmentModule(mobile, web, api, nativeApi, R.string.custom_scheme)))
    }
}

/**
 * Looks up the global container on every call, with no caching. Before startKoin,
 * GlobalContext.get() throws, so this may only run inside code that executes later.
 */
private inline fun <reified T : Any> koinGet(): T = GlobalContext.get().get()

/**
 * Each versioned base URL below joins a host and a version with slashes and ends in a slash:
 * coreUrl core.host with homeVersion v3 gives core.host/v3/.
 */
private fun appModules(context: Context, urls: EnvironmentUrls, environmentModule: Module): List<Module> {
    // A function, not a value: every call asks the NetworkManager again, so the modules that share
    // it see the connectivity at the moment they check.
    val isInternetAvailable = { koinGet<NetworkManager>().isInternetAvailable }
    val onboardingUrl = "${urls.appUsersUrl}/${urls.onboardingVersion}/"
    // homeUrl goes to the user, deals, task, vendor and guest modules, so its version segment
    // moves all of them at once.
    val homeUrl = "${urls.coreUrl}/${urls.homeVersion}/"
    // Pairs the tools host with the checklist version and serves the links layer, task, messages,
    // vendor and guest modules.
    val toolsUrl = "${urls.toolsUrl}/${urls.checklistVersion}/"
    val userUrl = "${urls.userUrl}/${urls.inboxVersion}/"
    val rootUrl = "${urls.webBaseUrl}/"
    // Uses the same core host as homeUrl with the chat version; only the messages module receives
    // it.
    val chatUrl = "${urls.coreUrl}/${urls.chatVersion}/"
    // Lazy because the version segment depends on a feature flag that can only be read from Koin
    // after start. The first read fixes the string for the whole process, so a later flag change
    // does not move it. The vendor module and the app module share this same lazy.
    val vendorsUrl = lazy { "${urls.coreUrl}/${urls.getVendorsVersion(koinGet<FeatureFlags>().vendorsV2Enabled())}/" }
    // The second parameter is ignored. The cookie string for the domain comes from the WebView
    // CookieManager, which Android returns as null when none is stored. The framework and auth
    // modules share this lookup.
    val onGetCookie = { domain: String, _: String -> CookieManager.getInstance().getCookie(domain) }
    // The tracking modules are appended after this fixed list, so the tracking definitions come
    // last.
    return listOf(
        environmentModule,
        httpClientModule(SharedCookieJar),
        libPreferencesModule,
        preferencesModule,
        eventsModule,
        realtimeModule,
        surveysModule,
        flipperModule,
        debugSettingsModule(urls.apiHost, lazy { DebugSettingsState.create(context) }, null),
        networkModule(
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        ),
        createConsentModule(
            context.getString(R.string.consent_cdn_location),
            context.getString(R.string.consent_domain_id),
            context.getString(R.string.locale_language)
        ),
        frameworkModule(
            DebugOptions(),
            lazy { koinGet<NativeAuthFlag>() },
            onGetCookie,
            { userAgent -> koinGet<UserSession>().setUserAgent(userAgent.orEmpty()) }
        ),
        createFlipperModule(
            isQaEnvironment = false,
            apiKey = context.getString(R.string.flipper_api_key),
            // The session's bucketing id is the gp_anon_id that the splash keeps in the preferences.
            sessionBucketingIdProvider = { koinGet<PreferencesProvider>().getString("Flipper", "gp_anon_id").orEmpty() },
            userBucketingIdProvider = { koinGet<UserSession>().user.userId },
            trackInAnalytics = { event -> koinGet<AnalyticsUtils>().track(event, null) },
            trackInNativeError = { event -> koinGet<AnalyticsUtils>().track(event.key, null) },
            trackInNativeOk = { event, properties -> koinGet<AnalyticsUtils>().track(event, properties) }
        ),
        createSessionModule(context.getAppVersion()),
        navigationModule(lazy { koinGet<FeatureFlags>().isNavigationV2Enabled() }),
        createChatModule { koinGet<UserSession>().user.guid.orEmpty() },
        authModule(
            onboardingUrl,
            context.getAppVersion(),
            { token -> koinGet<UserSession>().setDeviceToken(token) },
            onGetCookie,
            { domain, cookieId, value -> koinGet<CookiesManager>().setCookie(domain, cookieId, value.orEmpty()) },
            isInternetAvailable
        ),
        createUserDomainModule(rootUrl, lazy { homeUrl }, userUrl, false, isInternetAvailable),
        reviewDomainModule(onboardingUrl, REVIEWS_PREFERENCES, true, isInternetAvailable),
        createTrackingModule(rootUrl, isInternetAvailable),
        createUpdateAppLayerModule(
            UPDATE_APP_LAYER_PREFERENCES,
            lazy { koinGet<FeatureFlags>().getUpdateRecommendationAlertVersion() }
        ),
        createDealsModule(homeUrl, isInternetAvailable),
        createLinksLayerModule(toolsUrl, isInternetAvailable),
        taskModule(homeUrl, toolsUrl, isInternetAvailable),
        createLocationsModule(onboardingUrl, isInternetAvailable),
        createCoreDomainMessagesModule(chatUrl, userUrl, toolsUrl, isInternetAvailable),
        createVendorModule(homeUrl, toolsUrl, vendorsUrl, isInternetAvailable),
        createOAuthModule(KaluesProvider.getGoogleSigningRequestIdToken()),
        guestModule(homeUrl, toolsUrl, isInternetAvailable),
        uiModule,
        citySearchModule,
        checklistModule,
        guestListModule,
        homeModule,
        createUserSettingsModule(urls),
        createAuthModule(null),
        reviewsModule(REVIEWS_PREFERENCES),
        searchVendorModule,
        InboxModule.getModule(),
        createOnboardingModule(MainActivity::class.java, KaluesProvider.getGoogleSigningRequestIdToken()),
        createWidgetModule(MainActivity::class.java),
        pusherModule(
            "/pusher/auth", "private-", "presence-",
            context.getString(R.string.pusher_api_key), context.getString(R.string.pusher_cluster),
            "Authorization", context.getString(R.string.pusher_auth_value), ChatSettings.ChatButtonConfig::class.java
        ),
        KoinModules.createAppModule(SharedHttpClient, vendorsUrl),
        AppModule.createModule(urls, rootUrl, "${urls.webBaseUrl}/vendors")
    ) + trackingModules(context)
}

/**
 * The four tracking libraries, each told the stored consent at creation, handed to the analytics
 * layer and also available on their own, where the consent changes reach them, and as the list that tracks calls.
 */
private fun trackingModules(context: Context): List<Module> {
    // Evaluated when each library single is first created, so the consent stored at that moment is
    // passed in. Facebook checks SOCIAL_MEDIA, and the other three check FUNCTIONAL.
    val consent = { category: ConsentCategory -> koinGet<ConsentManager>().hasConsent(category) }
    // Module plus Module gives the List<Module> that this function returns.
    return module {
        // Each library is a single, so the named list and the lazy wrappers below reach one shared
        // instance per library. AppsFlyer also reads the dev key and the customer user id from the
        // context at creation.
        single { AppsFlyerTrackingLibrary(context, context.getString(R.string.appsflyer_dev_key), context.getCustomerUserId(), consent(ConsentCategory.FUNCTIONAL)) }
        single { ComscoreTrackingLibrary(context, context.getString(R.string.comscore_publisher_id), consent(ConsentCategory.FUNCTIONAL)) }
        single { FacebookTrackingLibrary(context, consent(ConsentCategory.SOCIAL_MEDIA)) }
        // FirebaseAnalytics.getInstance runs on the first access to the lazy, not when the library
        // is built.
        single { FirebaseTrackingLibrary(consent(ConsentCategory.FUNCTIONAL), lazy { FirebaseAnalytics.getInstance(context) }) }
        // Each get inside the definition resolves one of the four singles above. The order
        // AppsFlyer, Comscore, Facebook, Firebase is the same as in the lazy list passed to
        // libTrackingModule.
        single(org.koin.core.qualifier.named("onCallTrackingLibraryList")) { listOf<TrackingLibrary>(get<AppsFlyerTrackingLibrary>(), get<ComscoreTrackingLibrary>(), get<FacebookTrackingLibrary>(), get<FirebaseTrackingLibrary>()) }
    } + libTrackingModule(
        trackingLibraryList = listOf(
            LazyTrackingLibrary { koinGet<AppsFlyerTrackingLibrary>() },
            LazyTrackingLibrary { koinGet<ComscoreTrackingLibrary>() },
            LazyTrackingLibrary { koinGet<FacebookTrackingLibrary>() },
            LazyTrackingLibrary { koinGet<FirebaseTrackingLibrary>() }
        )
    )
}

/** Resolves its library on first use, so that building the module list creates no SDK. */
private class LazyTrackingLibrary(resolve: () -> TrackingLibrary) : TrackingLibrary {
    /**
     * lazy defaults to synchronized mode, so concurrent first calls resolve only once. resolve
     * calls koinGet, so the first call must come after startKoin.
     */
    private val library by lazy(resolve)
    /**
     * A consent change forwarded before any tracking call still creates the library, and that
     * creation reads the stored consent first.
     */
    override fun changePrivacyConsent(privacyConsent: Boolean) = library.changePrivacyConsent(privacyConsent)
    override fun track(name: String, properties: Map<String, java.io.Serializable>?) = library.track(name, properties)
}

/** The HTTP client's cookie jar: the web-view cookie handler that Koin holds. */
private object SharedCookieJar : CookieJar {
    /**
     * A getter, not a stored field: each load and save asks Koin for its CookieJar again, so this
     * object can be handed to httpClientModule before that jar exists.
     */
    private val jar: CookieJar get() = koinGet()
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) = jar.saveFromResponse(url, cookies)
    override fun loadForRequest(url: HttpUrl): List<Cookie> = jar.loadForRequest(url)
}

/** The app's HTTP client that Koin holds (MainApplication gives it the session, user-agent and app headers). */
private object SharedHttpClient : HttpClient {
    /**
     * Resolved on each member access, like the jar in SharedCookieJar. This object keeps no state,
     * so every read and write lands on the HttpClient that Koin holds.
     */
    private val client: HttpClient get() = koinGet()
    /**
     * The setter writes through, so a debug mode set here belongs to the held client.
     */
    override var isDebugMode: Boolean
        get() = client.isDebugMode
        set(value) { client.isDebugMode = value }
    override var dynamicHeaders: List<() -> HttpHeader?>
        get() = client.dynamicHeaders
        set(value) { client.dynamicHeaders = value }
    /**
     * Returns the held client's own list, not a copy made here, so listeners added through this
     * object reach that client.
     */
    override val httpClientListeners: MutableList<HttpClientListener> get() = client.httpClientListeners
    override fun setHeader(header: HttpHeader) = client.setHeader(header)
    /**
     * Services come from the held client with the given base URL; the app module uses this object
     * in place of that client.
     */
    override fun <T> create(service: Class<T>, baseUrl: String): T = client.create(service, baseUrl)
    override suspend fun get(url: String): Response = client.get(url)
    override suspend fun head(url: String): HttpCallSummary = client.head(url)
}

/**
 * Shared by reviewDomainModule and reviewsModule, so both use one preferences name.
 */
private const val REVIEWS_PREFERENCES = "reviews_preferences"
/**
 * The preferences name given to the update app layer module.
 */
private const val UPDATE_APP_LAYER_PREFERENCES = "update_app_layer_preferences"
