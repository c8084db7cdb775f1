/*
 * Drives the splash screen. attach starts a Branch session when the launching intent carries a
 * URI. launchIntent applies a remote feature-flag override on an IO thread and navigates on the
 * main thread whether the override succeeds or fails. Navigation waits for ensureGpAnonId, then
 * loads the tracking web view, picks a destination in handleIntent and fires an experiment lookup.
 * The navigator must be set through setNavigator beforehand, or every navigation call is skipped.
 */
package net.wellavik.launcher.presentation.screens.splash

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LifecycleCoroutineScope
import com.bravatec.android.lib.android.extensions.getAppVersion
import com.bravatec.android.lib.android.extensions.getCustomerUserId
import com.bravatec.android.lib.android.extensions.getWebViewPackageAndVersion
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.base.extensions.AppVersion
import com.bravatec.android.lib.base.extensions.compareVersionTo
import com.bravatec.android.lib.http_client.client.HttpClient
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.wellavik.core.core_domain_user.managers.CookiesManager
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core.framework.network.NetworkHeaders
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.screens.deeplink.DeepLinkActivity
import net.wellavik.libs.lib_flipper.manager.FlipperManager
import net.wellavik.planner.android.deeplink.DeeplinkHandler
import net.wellavik.planner.cpp.FlipperKaluesProvider
import org.json.JSONObject
import timber.log.Timber

/**
 * Supplies the dependencies that SplashLauncher, GpAnonIdManager and DeeplinkHandler declare as
 * overridable through its constructor; userAgent is passed on as the additional user agent of the
 * tracking web view.
 */
class SplashScreenPresenter(
    private val view: SplashView,
    private val flagSystemManager: FeatureFlags,
    override val preferences: PreferencesProvider,
    override val environmentProvider: EnvironmentUrls,
    override val cookiesManager: CookiesManager,
    override val analyticsUtils: AnalyticsUtils,
    override val networkManager: NetworkManager,
    override val httpClient: HttpClient,
    private val flipperManager: FlipperManager,
    private val flipperKaluesProvider: FlipperKaluesProvider,
    private val userAgent: String
) : SplashLauncher, GpAnonIdManager, DeeplinkHandler {

    /**
     * Lazy, so the view's scope is read on first use rather than while the presenter is being
     * constructed.
     */
    override val lifecycleScope: LifecycleCoroutineScope by lazy { view.lifecycleScope }
    /**
     * Stays null until setNavigator runs; every navigation call uses a safe call and silently does
     * nothing while it is null.
     */
    private var navigator: SplashNavigator? = null
    /**
     * Holds the flag override subscription; it is cleared when the lifecycle job completes and
     * again after routing in handleIntent.
     */
    private val compositeDisposable = CompositeDisposable()

    companion object {
        /**
         * Logs the Branch SDK results for debug purposes.
         *
         * @param linkProperties The link properties that could have been retrieved when initializing the SDK.
         * @param error An error message associated with link data initialization.
         */
        private fun logBranchResult(linkProperties: JSONObject?, error: BranchError?) {
            // Logs the error message when there is one, otherwise the referring params; with both
            // null the formatted argument is null.
            Timber.tag("LogUsersAndroid").d(
                "Branch SDK: %s",
                error?.message ?: linkProperties?.toString()
            )
        }
    }

    /**
     * Falls back to an empty string when no web view package and version can be read.
     */
    override val webViewInfo: String get() = view.context.getWebViewPackageAndVersion().orEmpty()

    override fun attach(activity: Activity) {
        // Only intents with a data URI start a Branch session; plain launcher starts skip it.
        val rawData = activity.intent?.data

        if (rawData != null) {
            Branch.getInstance().initSession(
                Branch.BranchReferralInitListener { referringParams, error ->
                    logBranchResult(referringParams, error)
                },
                rawData,
                activity
            )
        }
    }

    override fun launchIntent(intent: Intent?, isFirstTimeInTheApp: Boolean) {
        // Navigation starts once the remote override completes. On error the failure is logged
        // and navigation continues. The subscription is cleared when the view's scope ends.
        lifecycleScope.coroutineContext[Job]?.invokeOnCompletion { compositeDisposable.clear() }
        compositeDisposable.add(
            flagSystemManager.setRemoteOverride(isFirstTimeInTheApp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { navigateWithBucketingId(intent ?: Intent()) },
                    {
                        Timber.d(it)
                        // A null intent becomes an empty Intent, which has no action and no
                        // extras, so routeIntent opens onboarding or the plain main screen.
                        navigateWithBucketingId(intent ?: Intent())
                    }
                )
        )
    }

    // region Custom
    private fun navigateWithBucketingId(intent: Intent) {
        // All later steps run inside the anonymous id callback: the tracking web view is loaded
        // before routing, and the experiment request is sent only after handleIntent has finished
        // the view.
        ensureGpAnonId {
            Timber.d("Prepare TrackingWebView with Bucketing Id...")
            loadTrackingWebView()
            Timber.d("Continue navigation with Bucketing Id...")
            handleIntent(intent)
            sendSignupFromHomeExperimentInfo()
        }
    }

    private fun loadTrackingWebView() {
        with(analyticsUtils) {
            // Headers are built at call time from the current network manager, preferences, app
            // version, customer user id and flags; the URL is the environment's web base URL plus
            // the tracking page path.
            loadTrackingWebView(
                url = "${environmentProvider.webBaseUrl}/app-tracking.php",
                additionalHttpRequestHeaders = NetworkHeaders.DefaultHeaders.buildHeaders(
                    networkManager = networkManager,
                    preferencesProvider = preferences,
                    appVersion = view.context.getAppVersion(),
                    customerUserId = view.context.getCustomerUserId(),
                    flagSystemManager = flagSystemManager
                ),
                additionalUserAgent = userAgent
            )
        }
    }

    private fun sendSignupFromHomeExperimentInfo() {
        // An empty experiment id skips the request; otherwise the lookup runs on GlobalScope so it
        // is not tied to the splash view's lifetime, and its result is discarded.
        flipperKaluesProvider.signupAfterOnBoardingExperimentId().takeIf { it.isNotEmpty() }?.let { kalue ->
            GlobalScope.launch(Dispatchers.IO) {
                flipperManager.getExperiment(experimentName = kalue)
            }
        }
    }
    // endregion

    override fun setNavigator(navigator: SplashNavigator) {
        this.navigator = navigator
    }

    private fun handleIntent(intent: Intent) {
        // The view is dismissed before any destination is chosen.
        view.dismiss()

        when {
            // The upgrade check takes priority; with deferred deep links enabled, a valid link is
            // tracked and opened in DeepLinkActivity, otherwise it falls back to normal routing.
            isAppVersionOutdated() -> navigator?.openUpgradeLayer()
            flagSystemManager.isDeferredDeepLinkEnabled() -> handleDeeplink(
                { ddl, uri ->
                    analyticsUtils.track("splash_valid_ddl", mapOf("url" to ddl))
                    view.context.openDestination(DeepLinkActivity::class.java, uri, false)
                },
                {
                    routeIntent(intent)
                }
            )

            else -> routeIntent(intent)
        }

        // The subscription is cleared before finishing so nothing from this presenter stays
        // subscribed after the view closes.
        compositeDisposable.clear()
        view.finish()
    }

    private fun routeIntent(startIntent: Intent) = when {
        // Onboarding wins whenever the tutorial preference is unset, even for view actions or
        // widget launches.
        !isTutorialShown() -> navigator?.openOnBoarding()

        // View actions and widget launches pass the whole start intent on to the main screen.
        Intent.ACTION_VIEW == startIntent.action ||
            isOpenedFromWidget(startIntent) ->
            navigator?.openMainWithIntent(startIntent)

        else -> { // Otherwise, launch the main activity normally
            // The optional "U" extra holds a URL; when it is null or empty the main screen opens
            // without one.
            val url = startIntent.extras?.getString("U")

            if (url.isNullOrEmpty()) navigator?.openMain() else navigator?.openMainWithUrl(url)
        }
    }

    /**
     * Defaults to false, so a first launch with no stored preference goes to onboarding.
     */
    private fun isTutorialShown() =
        preferences.getBoolean(key = "TutorialActivity\$Show", defaultValue = false)

    /**
     * Outdated only when comparing the fixed version string with the flag's minimum yields exactly
     * AppVersion.MINOR; any other result lets routing continue.
     */
    private fun isAppVersionOutdated() = "8.21.42".compareVersionTo(
        flagSystemManager.getMinimumAppVersion()
    ) == AppVersion.MINOR

    private fun isOpenedFromWidget(intent: Intent): Boolean {
        // The return inside apply exits the whole function: true if any of the three widget extras
        // is set; with no extras at all it falls through to false.
        intent.extras?.apply {
            return getBoolean("INTENT_EXTRA_OPEN_APP_FROM_WIDGET_SMALL", false) ||
                getBoolean("INTENT_EXTRA_OPEN_APP_FROM_WIDGET_MEDIUM", false) ||
                getBoolean("INTENT_EXTRA_OPEN_EDIT_PROFILE_FROM_WIDGET", false)
        }

        return false
    }
}
