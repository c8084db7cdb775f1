/*
 * Keeps the main screen's view of the signed-in user in step with what the web content reports.
 * isLogged(value, ...) persists a login flag. When the flag differs from the user's previous
 * state, it runs the login path or the logout path. The login path reads the session cookie, fills
 * the user, tracks, binds the device token and subscribes to the user's realtime channel. The
 * logout path drops session fields, unbinds, clears the badge and unsubscribes; when the state is
 * unchanged, only kept state is restored. handleWebMessage turns Base64 JSON user-info messages
 * into the more-menu user and notification badge, and every screen update goes through the
 * nullable view model, so it is skipped until setViewModel is called.
 */
package net.wellavik.launcher.presentation.screens.main.userstate

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.webkit.CookieManager
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.leolin.shortcutbadger.ShortcutBadger
import net.wellavik.core.core_domain_auth.data.datasources.legacy.LegacyAuthServiceFactory
import net.wellavik.core.core_domain_chat.managers.ChatUiCallbacks
import net.wellavik.core.core_domain_user.domain.entities.user.UserEntity
import net.wellavik.core.core_domain_user.managers.CookiesManager
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.models.MoreMenu
import net.wellavik.launcher.presentation.core.ViewModelScreen
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainScreenContract
import net.wellavik.launcher.utils.WebUtils
import net.wellavik.libraries.lib_session.usecases.setfirstlogintimestamp.SetFirstLoginTimestampUseCase
import net.wellavik.libs.lib_pusher.PusherManager
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.CookieHolder
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Handles the logic for managing the main screen user state.
 */
class UserStateManagerImpl(
    private val context: Context,
    private val analyticsUtils: AnalyticsUtils,
    private val setFirstLoginTimestampUC: SetFirstLoginTimestampUseCase,
    private val pusherClient: PusherManager,
    private val endpointsConfig: EnvironmentUrls,
    private val userProvider: UserSession,
    private val nativeChatManager: ChatUiCallbacks,
    private val onboardingCookies: CookieHolder,
    private val serviceUtils: LegacyAuthServiceFactory,
    private val cookiesManager: CookiesManager,
    private val webUtils: WebUtils,
    private val preferencesProvider: PreferencesProvider,
) : UserStateManager {
    /**
     * Set through setWebReady, including from the legacy-session flag carried by STATS_USER_INFO
     * messages, and read back by isWebReady.
     */
    private var webReady = false
    private var viewModel: MainScreenContract? = null

    /**
     * Main-looper handler: login work, logout tracking and menu updates from web messages are
     * posted here so they run on the UI thread whatever thread the caller is on.
     */
    private val handler = Handler(Looper.getMainLooper())


    override fun setViewModel(viewModel: MainScreenContract) {
        this.viewModel = viewModel
    }

    /**
     * Acts only when keepUserState is false: then the onboarding cookie and the current user's
     * session fields are reset, with userId set to "0" and userType to empty. isLogged passes its
     * login result here, so a logged-in report keeps the data and a logged-out one wipes it.
     */
    private fun clearUserData(keepUserState: Boolean) {
        if (!keepUserState) {
            onboardingCookies.cookie = null
            with(userProvider.user) {
                phpSessionId = null
                uc = null
                tkwwAccessToken = null
                tkwwRefreshToken = null
                userId = "0"
                userType = ""
            }
        }
    }

    /**
     * Does nothing when the entity has no device token. Otherwise the bind request runs
     * fire-and-forget on a new IO scope; a userId that is not an integer makes toInt throw inside
     * runCatching and is only logged as a failure. The Pusher unsubscribe here runs before
     * scheduleLogin subscribes to the user's private channel.
     */
    private fun bindUser(entity: UserEntity) {
        if (entity.deviceToken != null) {
            CoroutineScope(Dispatchers.IO).launch {
                runCatching {
                    val legacyWebsiteService = serviceUtils.getService()
                    legacyWebsiteService.bindUser(entity.userId.toInt(), entity.deviceToken.orEmpty())
                }.onSuccess {
                    Timber.tag("LauncherUsersAndroid").d("bindUser success")
                }.onFailure { error ->
                    Timber.tag("LauncherUsersAndroid").e(error, "bindUser failure")
                }
            }
            pusherClient.unsubscribe()
            viewModel?.setCountryCode(entity.userId)
        }
    }

    private fun trackLoginState(logout: Boolean, conversionPopup: Boolean) {
        analyticsUtils.track(if (logout) "logout" else "login")
        webUtils.postConnectionState(logout, conversionPopup)
    }

    /**
     * Reads the WebView cookie string for the login URL when supportCookie is true and for the
     * domain otherwise; null when no cookie is stored for that URL.
     */
    private fun getSessionCookie(supportCookie: Boolean): String? {
        return CookieManager.getInstance().getCookie(
            if (supportCookie) endpointsConfig.loginUrl else endpointsConfig.domain,
        )
    }

    /**
     * Reached only when the login state changed; lazyFlag is posted at once, while the login path
     * itself still waits on the handler.
     */
    private fun updateUserLogged(
        entity: UserEntity,
        isLogged: Boolean,
        conversionPopup: Boolean,
        carryouts: Boolean,
    ) {
        if (isLogged) {
            scheduleLogin(entity, conversionPopup, carryouts)
        } else {
            manageUserLogout(entity, carryouts)
        }
        viewModel?.mvvmViewModel?.lazyFlag?.postValue(isLogged)
    }

    /**
     * With kept state, the user id read from the domain cookies goes to setCountryCode, or empty
     * when absent; otherwise an empty message is shown.
     */
    private fun restoreKeptState(keepUserState: Boolean) {
        Timber.tag("LauncherUsersAndroid").d("User has kept state: $keepUserState")
        if (keepUserState) {
            val countryCode = cookiesManager.getUserId(endpointsConfig.domain)
            viewModel?.setCountryCode(countryCode.orEmpty())
        } else {
            viewModel?.showMessage("")
        }
    }

    private fun scheduleLogin(entity: UserEntity, carryouts: Boolean, conversionPopup: Boolean) {
        // Everything runs later on the main thread. Without a session cookie none of the login
        // steps happen, yet the events subject still receives true.
        handler.post {
            getSessionCookie(carryouts)?.let {
                Timber.tag("LauncherUsersAndroid").d("User has logged in")
                preferencesProvider.putBoolean(key = "TutorialActivity\$Show", value = true)
                setFirstLoginTimestampUC()
                cookiesManager.fillUserFromCookies(it, entity)
                trackLoginState(false, conversionPopup)
                bindUser(entity)
                // The signed user's realtime channel (PusherManager's signed prefix): unread counts and
                // messages reach the badges and the chat bubble.
                viewModel?.subscribeToPusherChannel("private-" + entity.userId)
            }
            userProvider.getEventsSubject().value.onNext(true)
        }
    }

    /**
     * The entity's session fields are nulled, and its device token, if any, is unbound in the
     * background with the outcome only logged. The state subject then receives true.
     */
    private fun manageUserLogout(entity: UserEntity?, conversionPopup: Boolean) {
        Timber.tag("LauncherUsersAndroid").d("User has logged out")
        entity?.apply { phpSessionId = null; uc = null; tkwwAccessToken = null; tkwwRefreshToken = null }
        nativeChatManager.showChat()
        handler.post { trackLoginState(true, conversionPopup) }
        ShortcutBadger.removeCount(context)
        entity?.deviceToken?.let { deviceToken ->
            CoroutineScope(Dispatchers.IO).launch {
                runCatching {
                    val legacyWebsiteService = serviceUtils.getService()
                    legacyWebsiteService.unbindUser(deviceToken)
                }.onSuccess {
                    Timber.tag("LauncherUsersAndroid").d("unbindUser success")
                }.onFailure { error ->
                    Timber.tag("LauncherUsersAndroid").e(error, "unbindUser failure")
                }
            }
        }
        pusherClient.unsubscribe()
        userProvider.getStateSubject().value.onNext(true)
    }

    private fun storeLoggedFlag(isLogged: Boolean) {
        preferencesProvider.putBoolean(key = "PREFERENCE_KEY_IS_LOGGED_KEY", value = isLogged)
    }

    /**
     * Call this when user is not logged in
     */
    override fun logout() {
        // Covers only the persisted and in-memory part of a logout: flag false, user data wiped,
        // empty message. No tracking, unbinding or Pusher unsubscribe happens here.
        storeLoggedFlag(false)
        clearUserData(false)
        restoreKeptState(false)
    }

    override fun setWebReady(ready: Boolean) {
        webReady = ready
        viewModel?.mvvmViewModel?.expanded?.postValue(ready)
    }

    /**
     * Only the exact string "true" counts as logged in; "TRUE" or "1" count as logged out.
     * Example: the user was logged in and value is "false", so the flag is stored false, the data
     * is cleared, and the changed state runs the logout path. With "true" instead, nothing is
     * cleared and restoreKeptState(true) refreshes the country code.
     */
    override fun isLogged(value: String, showConversionPopup: Boolean, keepUserState: Boolean) {
        val isLogged = value == "true"
        storeLoggedFlag(isLogged)
        // Captured before clearUserData resets the user's fields, so the comparison sees the state
        // from before this call.
        val prevLogged = userProvider.user.isLogged

        clearUserData(isLogged)
        if (prevLogged != isLogged) {
            updateUserLogged(userProvider.user, isLogged, showConversionPopup, keepUserState)
        } else {
            restoreKeptState(isLogged)
        }
    }

    /**
     * Returns without action when no ViewModelScreen is current or its page is still loading. The
     * data is Base64-encoded JSON; only STATS_USER_INFO is acted on, and other types are decoded
     * and then ignored. A missing required key throws JSONException, which is caught and printed,
     * so no partial user is shown.
     */
    override fun handleWebMessage(type: String, data: String) {
        val screen = viewModel?.currentScreen as? ViewModelScreen
        val vm = screen?.webViewModel
        // Messages are ignored while the current page is still loading
        val result = (if (vm != null && vm.isPageLoading()) {
            null
        } else {
            screen
        }) ?: return
        try {
            val decodedString = String(Base64.decode(data, Base64.DEFAULT))
            val json = JSONObject(decodedString)
            if (type == "STATS_USER_INFO") {
                val isLogged = json.getBoolean("isLogged")
                val urlPerfil = json.getString("urlPerfil")
                val numMessages = json.getInt("numMessages")
                val urlMessages = json.getString("urlMessages")
                val avatar = json.getString("avatar")
                // avatarColor is optional and stays null when the key is absent.
                val avatarColor = if (json.has("avatarColor") && result != null) {
                    json.getString("avatarColor")
                } else {
                    null
                }
                val nombre = json.getString("nombre")
                // optBoolean yields false when the key is missing, so such a message also marks
                // the web as not ready.
                val isLegacySession = json.optBoolean("isLegacyWebsiteUser")
                setWebReady(isLegacySession)
                val rol = json.getString("rol")
                val user = MoreMenu.User(
                    isLogged,
                    urlPerfil,
                    avatar,
                    nombre,
                    rol,
                    urlMessages,
                    numMessages,
                    avatarColor,
                    isLegacySession,
                )
                // The menu and notification updates are posted to the main thread, after all
                // fields have parsed.
                handler.post {
                    viewModel?.getMoreMenuController()?.showUser(user)
                    viewModel?.showNotification(user.isLogged, user.avatarUrl, user.messagesCount)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the flag persisted by storeLoggedFlag, not the in-memory user state.
     */
    override fun isLogged(): Boolean {
        return preferencesProvider.getBoolean(key = "PREFERENCE_KEY_IS_LOGGED_KEY")
    }

    override fun isWebReady(): Boolean {
        return webReady
    }
}
