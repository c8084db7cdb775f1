package net.wellavik.launcher.presentation.screens.main.viewmodel

import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Handler
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import co.com.matrimonio.launcher.R
import com.google.gson.Gson
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.base.interfaces.Converter
import com.bravatec.android.lib.http_client.client.HttpCallSummary
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import kotlin.concurrent.schedule
import net.wellavik.core.core_domain_auth.domain.entities.responses.AuthJsGatewayData
import net.wellavik.core.core_domain_chat.managers.ChatUiCallbacks
import net.wellavik.core.core_domain_chat.managers.ChatWidgetManager
import net.wellavik.core.core_domain_user.managers.Cookies
import net.wellavik.core.core_domain_user.managers.CookiesManager
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.framework.extensions.loadUrlWithCookies
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core.framework.webview.WebViewManager
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.data.entities.maintab.no_content.NoContent
import net.wellavik.launcher.domain.managers.DomainManager
import net.wellavik.launcher.domain.usecases.TabsUseCase
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.models.MoreMenu
import net.wellavik.launcher.presentation.community.creatediscussion.CreateDiscussionDialog
import net.wellavik.launcher.presentation.community.creatediscussion.model.DiscussionTypeSelector
import net.wellavik.launcher.presentation.core.WebScreen2
import net.wellavik.launcher.presentation.core.WebViewScreen
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.main.userstate.UserStateManager
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewContract
import net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager.JavascriptInterfaceManager
import net.wellavik.launcher.utils.PopupData
import net.wellavik.launcher.utils.UtilsRouter
import net.wellavik.launcher.utils.WebUtils
import net.wellavik.launcher.utils.getNotificationChannelId
import net.wellavik.launcher.utils.getNotificationChannelName
import net.wellavik.launcher.utils.getNotificationId
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_realtime.client.RealtimeClient
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthManager
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.libs.lib_pusher.PusherManager
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.lib.legacy.providers.LegacyFeatureProvider
import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import net.wellavik.planner.multi.home.presentation.fragments.HomeFragment
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.CookieHolder
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.KoinComponent
import org.koin.core.inject

class MainViewModel(
    private val consentManager: ConsentManager,
    private val userStateManager: UserStateManager,
    private val analyticsUtils: AnalyticsUtils,
    private val domainManager: DomainManager,
    private val deepNavigationController: PlannerDeepNavigationController,
    private val launcherUtils: WebUtils,
    private val popupData: PopupData,
    private val realtimeClient: RealtimeClient,
    private val pusherClient: PusherManager,
    private val eventsTracker: EventsStore,
    private val featureUseCase: TabsUseCase,
    private val environmentProvider: EnvironmentUrls,
    private val userProvider: UserSession,
    private val chatManager: ChatWidgetManager,
    private val chatEventManager: ChatUiCallbacks,
    private val featureFlags: FeatureFlags,
    private val authResponseStore: CookieHolder,
    private val cookieManager: CookiesManager,
    private val webViewManager: WebViewManager,
    private val utilsRouter: UtilsRouter,
    private val preferencesProvider: PreferencesProvider,
    private val networkManager: NetworkManager
) : ViewModel(), MainScreenContract, RxDisposable, WebViewContract, LegacyFeatureProvider,
    KoinComponent, Converter {

    private var currentOffset = 0.0f
    private var loadingActive: Boolean = false
    private var noContent: NoContent? = null
    private var consentShown: Boolean = false
    private var downloadType: String? = null
    private var selectedTabIndex: Int = 0
    private var barsHidden: Boolean = false
    private var badgeCount: Int = 0

    private val facebookAuthLazy: Lazy<FacebookAuthManager> = inject()
    private val googleAuthLazy: Lazy<GoogleAuthenticator> = inject()
    val facebookAuthManager: FacebookAuthManager
        get() = facebookAuthLazy.value
    val googleAuthManager: GoogleAuthenticator
        get() = googleAuthLazy.value

    val jsInterfaceManager: JavascriptInterfaceManager?
        get() {
            try {
                // Returns null unless the current screen is a WebScreen2 and a user id is
                // available; any exception while reading it is swallowed and also gives null.
                if (getCurrentScreen() is WebScreen2 && isUserIdAvailable)
                    (getCurrentScreen() as? WebScreen2)?.viewModel?.let {
                        return it.jsInterfaceManager
                    }

            } catch (t: Throwable) {
                t.printStackTrace()
            }
            return null
        }

    /**
     * Cookies are stored for both the web host and the domain before the bars are unlocked and the
     * menu refreshed, so the refreshed menu sees the new session.
     */
    private fun onCookiesReceived(cookies: Cookies) {
        cookieManager.setUserCookies(
            environmentProvider.getWebHost(),
            environmentProvider.getDomain(),
            cookies
        )

        setBarsLocked(false)
        refreshMenu()
    }

    /**
     * Re-runs the import with the same error callback and result.
     */
    private fun onContactsImportError(errorCallback: String, result: String?) {
        startContactsImport(errorCallback, result)
    }

    /**
     * Only acts when web views are allowed on the current screen and that screen is a WebScreen2
     * with a view model; otherwise the script is dropped.
     */
    private fun updateWebViewBarsMode(visibilityResult: String, lockResult: String) {
        if (isWebViewAllowed(getCurrentScreen())) {
            if ((getCurrentScreen() as? WebScreen2)?.viewModel != null) {
                (getCurrentScreen() as? WebScreen2)?.viewModel?.injectScript(
                    visibilityResult,
                    lockResult
                )
            }
        }
    }

    private fun resetWebViewBarsMode() {
        if (isWebViewAllowed(getCurrentScreen())) {
            if ((getCurrentScreen() as? WebScreen2)?.viewModel != null) {
                (getCurrentScreen() as? WebScreen2)?.viewModel?.restoreBarsMode()
            }
        }
    }

    /**
     * Steps back through the web view's history first and pops the tab's fragment only when there
     * is no history left. Screens that are not WebScreen2 are left untouched.
     */
    private fun goBackInTab(tab: Int) {
        val screen = deepNavigationController.getCurrentScreenOfTab(tab) as? WebViewScreen
        if (screen != null) {
            val webScreen = screen as? WebScreen2
            if (webScreen != null) {
                if (webScreen.canGoBack()) {
                    webScreen.goBack()
                } else {
                    deepNavigationController.goToPreviousFragment(tab)
                }
            }
        }
    }

    private fun showLocalNotification(url: String?, title: String?, message: String?) {
        val intent = Intent(getContext(), MainActivity::class.java)
        // FLAG_ACTIVITY_SINGLE_TOP
        intent.addFlags(536870912)
        // The link to open is carried in the "URL" extra of the intent that brings MainActivity
        // forward.
        intent.putExtra("URL", url)
        // FLAG_ONE_SHOT | FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getActivity(getContext(), getNotificationId(), intent, 1140850688)
        // TYPE_NOTIFICATION
        val soundUri = RingtoneManager.getDefaultUri(2)
        val builder = NotificationCompat.Builder(getContext(), getNotificationChannelId())
            .setSmallIcon(R.drawable.ic_stat_heart)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setColor(getContext().color(R.color.color_primary))
            .setAutoCancel(true)
            .setSound(soundUri)
            .setPriority(1)
            .setDefaults(2)
            .setContentIntent(pendingIntent)
        val notificationManager = NotificationManagerCompat.from(getContext())
        // The channel is created only when it does not exist yet; an existing channel keeps its
        // current settings.
        if (notificationManager.getNotificationChannel(getNotificationChannelId()) == null) {
            val channel = NotificationChannelCompat.Builder(getNotificationChannelId(), 4)
                .setName(getNotificationChannelName())
            notificationManager.createNotificationChannel(channel.build())
        }
        notificationManager.notify(getNotificationId(), builder.build())
    }

    // Sends the given event once per second, "iterations" times
    private fun scheduleRepeatedEvents(jsonString: String) {
        // A missing or mistyped field throws JSONException, which is logged, and no event is sent.
        try {
            val json = JSONObject(jsonString)
            val event = json.getString("event")
            val key = json.getString("key")
            val value = json.getString("value")
            val iterations = json.getInt("iterations")
            // An empty event name or zero or negative iterations sends nothing. With iterations =
            // 3, events fire at 0, 1000 and 2000 ms.
            if (event.compareTo("") != 0 && iterations > 0) {
                for (i in 0 until iterations) {
                    // Each iteration gets its own Timer, so the event is sent on a timer thread,
                    // not the main thread.
                    Timer().schedule(1000L * i) {
                        eventsTracker.newEvent(event, key, value)
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun updateMessagesBadge(user: MoreMenu.User?) {
        // A null user falls back to the session's state and so always matches, showing a badge of
        // 0.
        val logged = user?.isLogged ?: userProvider.getUser().isLogged
        // The badge is shown only when the menu's logged state agrees with the session's, so
        // counts from another login state are ignored.
        if (userProvider.getUser().isLogged == logged) {
            showBadge(user?.messagesCount ?: 0)
        }
    }

    private fun showPopup(key: String?, encodedTitle: String?, encodedMessage: String?) {
        // Nothing is shown while the activity is finishing; the popup data is left unchanged in
        // that case.
        if (!getMainView().getActivity().isFinishing) {
            popupData.key = key
            popupData.title = encodedTitle?.let { decodeBase64(it) }
            popupData.message = encodedMessage?.let { decodeBase64(it) }
            getMainView().showPopup()
        }
    }

    /**
     * An empty string gives null rather than an empty text. Input that is not valid Base64 makes
     * Base64.decode throw IllegalArgumentException.
     */
    private fun decodeBase64(value: String): String? {
        return if (value.isEmpty()) {
            null
        } else {
            String(Base64.decode(value, Base64.DEFAULT), Charsets.UTF_8)
        }
    }

    override fun subscribeToPusherChannel(channel: String?) {
        // The channel is listened to on the io scheduler, events are delivered on the main thread,
        // and the subscription ends when compositeDisposable is cleared.
        pusherClient
            .listenToChannel(channel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(PusherEventsObservable())
            .addTo(compositeDisposable)
    }

    override fun onHttpCallFinished(httpCallSummary: HttpCallSummary) {
        // Logout happens only for a 403 whose body contains this exact text; other 403 responses
        // are ignored.
        if (httpCallSummary.responseCode == 403 &&
            httpCallSummary.responseBody.contains("Session cookie invalid")
        ) {
            logout()
        }
    }

    override fun resetScrollOffset() {
        // The stored offset is reset before listeners are told, so both agree on 0.
        updateCurrentOffset(0.0f)
        onScrollOffsetChanged(0.0f)
    }

    override fun updateConsentShown(shown: Boolean) {
        consentShown = shown
    }

    override fun showCreateDiscussionDialog(json: String?) {
        val (title, types) = Gson().fromJson(json, DiscussionTypeSelector::class.java)
        val discussionDialog = CreateDiscussionDialog(
            getContext(),
            title,
            { dialog, url, trackingEvent ->
                Handler(getContext().mainLooper).post {
                    getCurrentWebViewScreen()?.loadUrl(url)
                }
                if (trackingEvent != null) {
                    analyticsUtils.track(trackingEvent)
                }
                dialog.dismiss()
            },
            { dialog ->
                if (!dialog.isTypeSelected()) {
                    // The bars come back 500 ms after the dialog is dismissed, but only when no
                    // discussion type was chosen.
                    showBarsDelayed(true, 500L, jsInterfaceManager)
                }
            }
        )
        discussionDialog.setDiscussionTypes(types)
        discussionDialog.show()
    }

    override fun updateNoContent(noContent: NoContent?) {
        this.noContent = noContent
    }

    override fun onHomeTabReselected() {
        (deepNavigationController.getCurrentFragment() as? HomeFragment)?.scrollToTop()
    }

    override fun onAuthJsGatewayResult(success: Boolean, json: String?, origin: String) {
        var data: AuthJsGatewayData? = null
        if (json != null) {
            // A body that fails to parse is ignored; the result is still emitted with null data,
            // the success flag and the origin.
            try {
                data = convertFromJsonRaw(json, AuthJsGatewayData::class)
            } catch (ignored: Throwable) {
            }
        }
        authSubject.onNext(Triple(success, data, origin))
    }

    fun restoreAuthCookies() {
        // A stored cookie, when present, is written back to the cookie manager first.
        val cookie = authResponseStore.getCookie()
        if (cookie != null) {
            val cookies = Cookies(
                cookie.phpSessionId,
                cookie.uc,
                cookie.tkwwAccessToken,
                cookie.tkwwRefreshToken,
                cookie.userId,
                cookie.userType
            )
            cookieManager.setUserCookies(
                environmentProvider.getWebHost(),
                environmentProvider.getDomain(),
                cookies
            )
        }
        // The login state comes from the cookie manager, not from the store, so cookies already
        // present for the domain count as logged in even when nothing is stored.
        if (cookieManager.hasUserCookies(environmentProvider.getDomain())) {
            getUserState().updateLoginState("true", false, true)
        } else {
            getUserState().updateLoginState("false", false, true)
        }
    }

    override fun updateCurrentOffset(offset: Float) {
        currentOffset = offset
    }

    override fun isLoadingActive(): Boolean {
        return loadingActive
    }

    override fun updateBarsHidden(hidden: Boolean) {
        barsHidden = hidden
    }

    fun getSelectedTab(): Int {
        return selectedTabIndex
    }

    override fun showGuestImporterDialog(page: String?) {
        if (!getMainView().getActivity().isFinishing) {
            // The dialog is built on the UI thread because this can be called from other threads.
            getMainView().getActivity().runOnUiThread {
                val builder = AlertDialog.Builder(getContext())
                // The page is added as a query only when it is non-empty; page "2" opens webHost +
                // "/tools/GuestsEdit?page=2".
                builder.setNegativeButton(R.string.alert_button_contact_add) { _, _ ->
                    getCurrentWebViewScreen()?.getWebView()?.loadUrlWithCookies(
                        environmentProvider.getWebHost() + "/tools/GuestsEdit" +
                            (if (page.isNullOrEmpty()) "" else "?page=$page"),
                        networkManager,
                        featureFlags,
                        webViewManager,
                        preferencesProvider,
                        ::onHttpCallFinished
                    )
                }
                // Starts the import with no error callback and no result.
                builder.setPositiveButton(R.string.alert_button_contact_import) { _, _ ->
                    startContactsImport(null, null)
                }
                builder.setMessage(R.string.alert_message_importer)
                builder.setTitle(R.string.alert_title_importer)
                builder.show()
            }
        }
    }
}
