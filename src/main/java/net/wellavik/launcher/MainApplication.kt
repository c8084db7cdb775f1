/*
 * Sets up the application process when it is created: it applies the locale, initialises push
 * notifications, dependency injection, logging, emoji support, session tracking, deep-link routing
 * and consent-driven privacy settings, then configures the shared HTTP client. The lazily injected
 * fields are only resolved after initKoin runs inside initialize, which is why that call comes
 * before any of them is read. The HTTP client gets fixed headers once, plus header providers that
 * re-read cookies, user agent, connection type and experiments. A listener reports failed calls to
 * the events stream and the error reporter. When consents are enabled, a collector re-applies each
 * tracking library's privacy setting on every consent change.
 */
package net.wellavik.launcher

import android.app.Application
import android.content.Context
import android.webkit.WebSettings
import co.com.matrimonio.launcher.R
import com.google.gson.Gson
import com.bravatec.android.lib.android.extensions.enableStrictMode
import com.bravatec.android.lib.android.extensions.fixWebViewDataDirLock
import com.bravatec.android.lib.android.extensions.getAppVersion
import com.bravatec.android.lib.android.extensions.getCustomerUserId
import com.bravatec.android.lib.android.extensions.getWebViewPackageAndVersion
import com.bravatec.android.lib.android.extensions.setLocale
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.design_system.classes.EmojiCompatInitializer
import com.bravatec.android.lib.http_client.client.HttpCallSummary
import com.bravatec.android.lib.http_client.client.HttpClient
import com.bravatec.android.lib.http_client.client.HttpClientListener
import com.bravatec.android.lib.http_client.client.HttpHeader
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.branch.referral.Branch
import io.branch.roots.Roots
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.wellavik.core.core_domain_auth.managers.PushNotificationsManager
import net.wellavik.core.core_domain_user.managers.CookiesManager
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core.framework.network.NetworkHeaders
import net.wellavik.core.framework.utils.LogTree
import net.wellavik.core.framework.webview.CommonWebUtils
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.managers.AppDependencies
import net.wellavik.launcher.tracking.libraries.AppsFlyerTrackingLibrary
import net.wellavik.launcher.tracking.libraries.ComscoreTrackingLibrary
import net.wellavik.launcher.tracking.libraries.FacebookTrackingLibrary
import net.wellavik.launcher.tracking.libraries.FirebaseTrackingLibrary
import net.wellavik.launcher.tracking.nonfatalerrors.ApiErrorReporter
import net.wellavik.launcher.utils.SessionLifecycleCallbacks
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.extensions.setRestrictDataProcessing
import net.wellavik.planner.cpp.FlipperKaluesProvider
import net.wellavik.planner.core_surveys.managers.SurveyManager
import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import net.wellavik.planner.libs.lib_consent.model.ConsentCategory
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import timber.log.Timber

class MainApplication : Application(), AppDependencies {

    /**
     * Each `by inject()` field is a lazy Koin delegate resolved on first read, so these fields
     * must not be read before initKoin has run in initialize.
     */
    private val webView: CommonWebUtils by inject()

    private val consentManager: ConsentManager by inject()

    override val analyticsUtils: AnalyticsUtils by inject()

    override val flagSystemManager: FeatureFlags by inject()

    override val networkManager: NetworkManager by inject()

    private val httpClient: HttpClient by inject()

    private val nonFatalErrors: ApiErrorReporter by inject()

    private val eventsManager: EventsStore by inject()

    private val surveysManager: SurveyManager by inject()

    // region AppDependencies overrides
    override val flipperKaluesProvider: FlipperKaluesProvider by inject()

    override val userProvider: UserSession by inject()

    override val endpointsConfig: EnvironmentUrls by inject()

    override val cookieManager: CookiesManager by inject()

    /**
     * Falls back to an empty string when the WebView package and version cannot be read.
     */
    override val webViewInfo: String
        get() = getWebViewPackageAndVersion() ?: ""
    // endregion

    override fun attachBaseContext(base: Context) {
        // Both locale parts come from the incoming context's resources, because the application's
        // own resources are not available until super.attachBaseContext runs.
        val language = base.getString(R.string.locale_language)
        val country = base.getString(R.string.locale_country)
        base.setLocale(language, country)
        super.attachBaseContext(base)
    }

    fun setUpErrorListener() {
        httpClient.httpClientListeners.add(object : HttpClientListener {
            override fun onRequestFinished(httpCallSummary: HttpCallSummary) {
                // Only calls that are neither successful nor redirects are reported; each such
                // call goes to both the events stream and the non-fatal error reporter.
                if (httpCallSummary.isSuccessful.not() && httpCallSummary.isRedirect.not()) {
                    reportHttpError(httpCallSummary)
                    // The user id is read again for each failing call, so it reflects the session
                    // at the time of the failure.
                    val userId = userProvider.user.userId
                    nonFatalErrors.reportError(httpCallSummary, userId)
                }
            }
        })
    }

    private fun reportHttpError(statistics: HttpCallSummary) {
        // Any exception from Gson serialisation or from posting is swallowed, so reporting cannot
        // throw back into the HTTP client's listener callback.
        try {
            val json = Gson().toJson(statistics)
            eventsManager.getEventsStream()
                .postValue(ConsumableEvent(json))
        } catch (e: Exception) {
            // Failures while reporting are ignored
        }
    }

    /**
     * Returns a lambda rather than a header, so the value is computed when the client calls it,
     * not at setup. The given name becomes the header field, so "Cookie" and
     * "x-app-session-cookie" carry the same cookie string under two names. Any other name gives a
     * provider that always returns null.
     */
    private fun createHeaderProvider(name: String): () -> HttpHeader? = when (name) {
        "Cookie", "x-app-session-cookie" -> {
            {
                val cookieString = cookieManager.getCookiesString(endpointsConfig.webHost)
                // An empty cookie string yields null instead of a header with an empty value.
                if (cookieString.isNotEmpty())
                    HttpHeader(httpField = name, value = cookieString)
                else
                    null
            }
        }
        "User-Agent", "x-app-user-agent" -> {
            {
                // The platform default user agent is passed to buildUserAgent as its suffix
                // argument.
                val userAgentSuffix = WebSettings.getDefaultUserAgent(this)
                val userAgent = webView.buildUserAgent(this, userAgentSuffix, networkManager.connectionType)
                if (userAgent.isNotEmpty())
                    HttpHeader(httpField = name, value = userAgent)
                else
                    null
            }
        }
        else -> {
            { null }
        }
    }

    private fun setUpHttpClient() {
        // These values are read once here. x-app-connection-type therefore holds the connection
        // type at startup, and a dynamic provider with the same field name re-reads it later.
        val staticHeaders = listOf(
            HttpHeader("Authorization", NetworkHeaders.AuthConfig.basicAuthValue),
            HttpHeader("Accept", "application/json"),
            HttpHeader("x-app-users-android", getAppVersion()),
            HttpHeader("x-app-users-android-version", NetworkHeaders.AppVersionConfig.androidRelease),
            HttpHeader("x-app-users-android-customer-user-id", getCustomerUserId()),
            HttpHeader("x-app-connection-type", networkManager.connectionType),
            HttpHeader("x-app-partner-key", NetworkHeaders.PartnerConfig.apiPartner)
        )
        httpClient.isDebugMode = false

        staticHeaders.forEach(httpClient::setHeader)
        // This list replaces the client's dynamicHeaders as a whole; all six providers, including
        // the experiments header, are evaluated on the client's side.
        val headers = mutableListOf<() -> HttpHeader?>().apply {
            add(createHeaderProvider("x-app-session-cookie"))
            add(createHeaderProvider("Cookie"))
            add(createHeaderProvider("x-app-user-agent"))
            add(createHeaderProvider("User-Agent"))
            add({
                HttpHeader(httpField = "x-app-connection-type",
                    value = networkManager.connectionType)
            })
            add({
                HttpHeader(httpField = "x-app-exp", value = NetworkHeaders.ExperimentsConfig.encodeExperiments(flagSystemManager))
            })
        }
        httpClient.dynamicHeaders = headers
    }

    private fun setUpNetworking() {
        // The client headers are configured before the error listener is attached.
        setUpHttpClient()

        // Network Errors Tracking
        setUpErrorListener()
    }

    private fun setUpTimberLogs() {
        Timber.plant(LogTree())
    }

    private fun initConsents() {
        // initialize is called before the consents flow is collected. The collection then runs in
        // a new Default-dispatcher scope that is not tied to any component lifecycle.
        consentManager.initialize()
        CoroutineScope(Dispatchers.Default).launch {
            consentManager.consents.collect { consents ->
                val fullConsent = setOf(
                    ConsentCategory.PERFORMANCE,
                    ConsentCategory.FUNCTIONAL,
                    ConsentCategory.SOCIAL_MEDIA
                ).map { consents[it] }.all { it == true }
                // A missing category compares as not true, so it counts as no consent. Example:
                // PERFORMANCE=true, FUNCTIONAL=true and SOCIAL_MEDIA absent make fullConsent
                // false, which turns Facebook off.
                val dataUsageConsent = consents[ConsentCategory.FUNCTIONAL] == true

                // Inform AppsFlyer about the current consent status
                get<AppsFlyerTrackingLibrary>().changePrivacyConsent(newPrivacyConsent = dataUsageConsent)

                // Update how Branch is allowed to handle user's data
                Branch.getInstance().disableTracking(consents[ConsentCategory.TARGETING] != true)
                // Comscore and Firebase use the same FUNCTIONAL-only test as AppsFlyer; only
                // Facebook needs all three categories.
                get<ComscoreTrackingLibrary>().changePrivacyConsent(newPrivacyConsent = consents[ConsentCategory.FUNCTIONAL] == true)
                get<FacebookTrackingLibrary>().changePrivacyConsent(newPrivacyConsent = fullConsent)
                get<FirebaseTrackingLibrary>().changePrivacyConsent(newPrivacyConsent = consents[ConsentCategory.FUNCTIONAL] == true)
                // Restrict data processing without targeting consent
                applicationContext.setRestrictDataProcessing(consents[ConsentCategory.TARGETING] != true)
            }
        }
    }

    private fun initialize() {
        // These run before initKoin, so they must not touch any injected field.
        fixWebViewDataDirLock()

        // push notification config
        PushNotificationsManager().initialize(this)

        initKoin(this@MainApplication)

        enableStrictMode()

        setUpTimberLogs()

        EmojiCompatInitializer().setUp(this)

        registerActivityLifecycleCallbacks(SessionLifecycleCallbacks(userProvider))

        // hideSurvey is the first read of surveysManager, after Koin has started.
        surveysManager.hideSurvey()

        // This initial targeting snapshot is applied even when the consents flag is off, in which
        // case it is never updated later.
        val hasTargetingConsent = get<ConsentManager>().hasConsent(ConsentCategory.TARGETING)
        // Update how Branch is allowed to handle user's data
        Branch.getAutoInstance(this).disableTracking(hasTargetingConsent.not())
        // Branch's auto instance is created on the line above, before deep-link routing is
        // enabled.
        Roots.enableDeeplinkRouting(this)

        applicationContext.setRestrictDataProcessing(hasTargetingConsent.not())

        if (flagSystemManager.isConsentsEnabled()) {
            initConsents()
        }

        // Networking is set up last, after consents and flags are available to the header
        // providers and the listener.
        setUpNetworking()
    }

    override fun onCreate() {
        super.onCreate()
        // initialize runs after super.onCreate, inside the application's onCreate.
        initialize()
    }
}
