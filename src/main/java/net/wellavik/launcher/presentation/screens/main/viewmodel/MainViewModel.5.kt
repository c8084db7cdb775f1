package net.wellavik.launcher.presentation.screens.main.viewmodel

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModel
import co.com.matrimonio.launcher.R
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.bravatec.android.lib.android.extensions.areNotificationsEnabled
import com.bravatec.android.lib.android.extensions.sendIntentUrl
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter
import com.bravatec.android.lib.design_system.extension.loadUrl
import com.bravatec.android.lib.design_system.extension.setBadge
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.leolin.shortcutbadger.ShortcutBadger
import net.wellavik.core.core_domain_tracking.deeplink.DeepLinkTracker
import net.wellavik.core.core_domain_tracking.domain.entities.OriginZone
import net.wellavik.core.framework.extensions.loadUrl
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core.framework.webview.CommonWebUtils
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigationHost
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.data.network.models.vendors.ProvidersCity
import net.wellavik.launcher.domain.managers.OpenUrlChecker
import net.wellavik.launcher.domain.usecases.TabsUseCase
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.models.MoreMenu
import net.wellavik.launcher.presentation.core.ViewModelScreen
import net.wellavik.launcher.presentation.core.WebScreen2
import net.wellavik.launcher.presentation.core.navigation.DeepLinkHandler
import net.wellavik.launcher.presentation.screens.main.model.DestinationType
import net.wellavik.launcher.presentation.screens.main.userstate.UserStateManager
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.filters.FiltersActivity
import net.wellavik.launcher.presentation.screens.webview.LocationPermissionHelper
import net.wellavik.launcher.presentation.screens.webview.WebViewFragment
import net.wellavik.launcher.presentation.screens.webview.WebZoomControl
import net.wellavik.launcher.presentation.vendors.filters.expanded.FiltersExpandedActivity
import net.wellavik.launcher.utils.FileDownloader
import net.wellavik.launcher.utils.LauncherNotifier
import net.wellavik.launcher.utils.WebUtils
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.Event
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookError
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.utils.VersionUtils
import net.wellavik.planner.lib.legacy.providers.LegacyFeatureProvider
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.ManageTaskDialog
import net.wellavik.planner.ui.views.alert.AlertHost
import org.json.JSONArray
import org.koin.core.KoinComponent
import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

/**
 * MainViewModel es el ViewModel encargado de gestionar la lógica de negocio y el estado de la MainScreen.
 * Implementa varias interfaces para delegar responsabilidades y centralizar la coordinación de la navegación, notificaciones, eventos, interacción con WebView y gestión de usuario.
 *
 * Sigue el patrón MVVM y utiliza Koin para la inyección de dependencias.
 */
class MainViewModel : ViewModel(),
    MainScreenContract,
    RxDisposable,
    WebZoomControl,
    LegacyFeatureProvider,
    KoinComponent,
    Converter {

    // region Init Data
    var lastTouchX = 0f
    var lastTouchY = 0f
    var isTouchHandled = false

    lateinit var userState: UserStateManager
    lateinit var webViewManager2: LocationPermissionHelper
    lateinit var domainManager: OpenUrlChecker
    lateinit var baseViewModel: FileDownloader
    lateinit var navigator: DeepLinkHandler
    lateinit var deepNavigationController: PlannerDeepNavigationController

    lateinit var deepLinkTracker: DeepLinkTracker
    lateinit var eventsTracker: EventsStore
    lateinit var featureUseCase: TabsUseCase
    lateinit var environmentProvider: EnvironmentUrls
    lateinit var featureFlags: FeatureFlags
    lateinit var externalLinkHandler: WebUtils
    lateinit var webViewManager: CommonWebUtils
    lateinit var preferencesProvider: PreferencesProvider
    lateinit var networkManager: NetworkManager

    /**
     * Both values are resolved on first access. A null tab index makes callers fall back to tab 0.
     */
    lateinit var initialTabLazy: Lazy<Int>
    lateinit var tabIndexLazy: Lazy<Int?>
    // endregion

    override fun getTabIndex(): Int? {
        return tabIndexLazy.value
    }

    override fun isFeatureEnabled(): Boolean {
        return getUserState().isWebReady()
    }

    // region Public Methods

    /**
     * Abrir la herramienta de planificación desde la raíz (resetea la pila de navegación).
     * @param planningToolUrlLogged URL si el usuario está logueado.
     * @param planningToolUrl URL por defecto.
     */
    fun openPlanningToolFromRoot(planningToolUrlLogged: String, planningToolUrl: String) {
        // The deep fragments of the current tab are cleared first, or those of tab 0 when there is
        // no tab index, so the planning tool opens at the root of that tab.
        deepNavigationController.removeAllDeepFragments(getTabIndex() ?: 0)
        val url = if (getUserState().isLogged2()) planningToolUrlLogged else planningToolUrl
        try {
            // handleNewUrl runs only when shouldOverrideUrl returns false.
            if (!shouldOverrideUrl(null, externalLinkHandler.getUrl(url))) {
                handleNewUrl(
                    url,
                    getHost(),
                    DestinationType.PLANNING_TOOLS
                )
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            handleNewUrl(
                url,
                deepNavigationController.getCurrentIndex(),
                DestinationType.PLANNING_TOOLS
            )
        }
    }

    override fun hideBubble() {
        if (shouldHandleScreen(getCurrentScreen())) {
            val screen = getCurrentScreen() as? ViewModelScreen<*>
            if (screen != null) {
                val viewModel = screen.viewModel
                if (viewModel != null) {
                    // The cast to WebScreen2 is unchecked. Every ViewModelScreen reaching this
                    // point must also be a WebScreen2, or it throws ClassCastException.
                    if (viewModel.canHideBubble(
                            viewModel.bubbleId,
                            (screen as WebScreen2).webView
                        )
                    ) {
                        webViewManager2.removeBubble(screen)
                    }
                }
            }
        }
    }

    override fun createWebViewFragmentInNativePart(
        url: String?,
        tabNum: Int,
        scroll: Boolean,
        offLineInitial: Boolean,
        replace: Boolean,
    ) {
        // A null or empty URL creates no screen.
        if (!url.isNullOrEmpty()) {
            val height = getMainView().hostActivity.resources.displayMetrics.heightPixels
            val density = getMainView().hostActivity.resources.displayMetrics.density
            // Tab 0 gets the home icon and every other tab gets the search icon.
            val wrapperImageId = if (tabNum != 0) {
                R.drawable.prism_ic_tab_search
            } else {
                R.drawable.prism_ic_tab_home
            }
            val deepScreen = WebViewFragment.newInstance(
                url,
                0,
                wrapperImageId,
                height,
                density,
                tabNum,
                scroll,
                offLineInitial,
                this
            )
            // Any alert is hidden before the screen is pushed, but only when the main view is an
            // AlertHost.
            val navigationHost = getMainView() as? AlertHost
            navigationHost?.hideAlert()

            deepNavigationController.addDeepScreen(
                deepScreen,
                tabNum,
                "webViewFragmentCreatedInNativePart",
                replace
            )
        }
    }

    override fun appFacebookLogin() {
        facebookAuthManager.login()
            .flatMap { Single.just(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result: Result<String, out ErrorResponse> ->
                when (result) {
                    is Success -> {
                        (getCurrentScreen() as? ViewModelScreen<*>)?.viewModel
                            ?.loadUrl(
                                environmentProvider.getWebBaseUrl()
                                        + "/app_facebook.php?access_token=" + result.value
                            )
                    }
                    is Failure -> {
                        // A cancelled login stays silent. Every other failure shows a toast.
                        if (result.error != FacebookError.Cancelled) {
                            Toast.makeText(
                                getMainView().hostActivity,
                                getMainView().hostActivity
                                    .getString(R.string.toast_error_facebook_login),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                }
            }
    }

    /**
     * Indica si la URL corresponde a alguna de las pestañas principales.
     */
    fun isMainTabUrl(url: URL): Boolean {
        val fragments = deepNavigationController.getArrayWithInitialTabsFragments()
        // The URL counts as a main tab URL when any tab's route accepts it.
        return getTabs().any { tab ->
            routeTabUrl(
                tab,
                fragments,
                url
            )
        }
    }
    // endregion

    /**
     * Maneja una nueva URL, decidiendo si debe navegarse dentro de la app o abrirse fuera de ella.
     * Las URLs de Google Play y las mal formadas se envían como intent.
     *
     * @param urlString La URL a manejar.
     * @param tabSelected Índice de la pestaña en la que debe cargarse la URL.
     * @param urlSource El origen de la navegación.
     */
    override fun handleNewUrl(
        urlString: String,
        tabSelected: Int,
        urlSource: DestinationType
    ) {
        try {
            val url: URL = externalLinkHandler.getUrl(urlString)
            val host = url.host
            try {
                when {
                    // Any host containing this text is sent to the inner catch on purpose, so
                    // Google Play links leave the app through an intent instead of loading in a
                    // tab. This check runs before isWebHost, so it wins even for a host that also
                    // counts as a web host.
                    host.contains("play.google.com") ->
                        throw MalformedURLException()

                    environmentProvider.isWebHost(host) ->
                        navigateToTab(
                            urlString,
                            url,
                            tabSelected,
                            urlSource
                        )

                    else -> {
                        getMainView().openWebUrl(urlString)
                    }
                }
            } catch (e: MalformedURLException) {
                getMainView().hostActivity.sendIntentUrl(urlString)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Indica si la pantalla actual es la raíz de la primera pestaña y la ruta de la URL
     * coincide con el patrón de la home.
     *
     * @param url La URL a comprobar.
     * @return False también si la URL no es válida.
     */
    override fun isUrlAllowed(url: String?): Boolean {
        val allow: Boolean
        val findTabs = deepNavigationController.getArrayWithInitialTabsFragments()
        val regex = Pattern.compile(
            getContext().getString(R.string.pattern_home_tab_home)
        )
        allow = try {
            val cleanUrl = URL(url)
            // matches() needs the whole path to fit the pattern, not just part of it. A null or
            // unparsable url, or a missing first tab, lands in the catch and gives false.
            getCurrentScreen() == findTabs[0] && regex.matcher(cleanUrl.path).matches()
        } catch (e: Exception) {
            false
        }
        return allow
    }

    /**
     * Lanza en el hilo de la UI la acción sobre la pestaña indicada.
     *
     * @param tab Índice de la pestaña.
     */
    override fun selectTab(tab: Int) {
        // runOnUiThread runs at once when already on the UI thread; otherwise it queues the work.
        getMainView().hostActivity.runOnUiThread {
            goBackInTab(this, tab)
        }
    }

    /**
     * Actualiza la información del usuario en la pantalla principal desde el hilo de la UI.
     *
     * @param user Información actualizada del usuario.
     */
    override fun updateUserInfo(user: MoreMenu.User?) {
        getMainView().hostActivity.runOnUiThread {
            updateMessagesBadge(user, this)
        }
    }

    /**
     * Refresca el menú principal y configura los listeners para el usuario y el inicio de sesión.
     * Actualiza la UI según el estado del usuario (logueado o no).
     */
    override fun refreshMenu() {
        getMoreMenuController().setUserListeners({ user: MoreMenu.User? ->
            showNotification(
                user?.isLogged ?: false,
                user?.avatarUrl,
                user?.messagesCount ?: 0
            )
            // With no user, the badge count becomes null, not 0.
            getMvvmViewModel().badgeCount.value = user?.messagesCount
            // The web-ready flag is set only when isLegacyWebsiteUser is exactly true. Null counts
            // as false.
            getUserState().setWebReady(user?.isLegacyWebsiteUser == true)
        }) {
            // After login, tab index 4, the fifth tab, is selected.
            getMainView().tabLayout.selectTab(getMainView().tabLayout.getTabAt(4))
        }
    }

    /**
     * Abre la herramienta de planificación desde el menú en la primera pestaña.
     *
     * @param planningToolUrlLogged URL si el usuario está logueado.
     * @param planningToolUrl URL por defecto.
     */
    fun openPlanningTool(planningToolUrlLogged: String, planningToolUrl: String) {
        // Unlike openPlanningToolFromRoot, this always targets tab 0 and does not clear the deep
        // fragments first.
        val url = if (getUserState().isLogged2()) planningToolUrlLogged else planningToolUrl
        try {
            if (!shouldOverrideUrl(null, externalLinkHandler.getUrl(url))) {
                handleNewUrl(
                    url,
                    0,
                    DestinationType.PLANNING_TOOLS
                )
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            handleNewUrl(
                url,
                0,
                DestinationType.PLANNING_TOOLS
            )
        }
    }

    // region Badges

    /**
     * Muestra un badge numérico en la primera pestaña.
     *
     * @param count Número a mostrar en el badge.
     */
    override fun showBadge(count: Int) {
        val tab = getMainView().tabLayout.getTabAt(0)
        tab?.setBadge(count)
    }

    /**
     * Actualiza el avatar y el badge de la primera pestaña según el estado del usuario.
     *
     * @param isLogged Si el usuario está logueado.
     * @param avatarUrl URL del avatar del usuario.
     * @param messagesCount Número de mensajes.
     */
    override fun showNotification(isLogged: Boolean, avatarUrl: String?, messagesCount: Int) {
        // The avatar is shown only when the user is logged and avatarUrl is non-empty.
        getMvvmViewModel().showAvatar.value = isLogged && !TextUtils.isEmpty(avatarUrl)
        val tab = getMainView().tabLayout.getTabAt(0)
        if (isLogged) {
            tab?.loadUrl(avatarUrl)
            // With the badge feature off, a logged user's existing badge is left as it is.
            if (featureUseCase.isBadgeEnabled()) {
                showBadge(messagesCount)
            }
        } else {
            // Logging out clears the avatar and sets the badge to 0.
            tab?.loadUrl(null)
            showBadge(0)
        }
    }

    /**
     * Actualiza el contador indicado si la notificación es del usuario actual.
     */
    fun onCounterReceived(count: Int, userId: String?) {
        if (!isDifferentUser(getMainView().currentUserId, userId)) {
            updateCounter(count)
        }
    }

    /**
     * Muestra el badge de la primera pestaña si la notificación es del usuario actual.
     */
    fun onBadgeCountReceived(count: Int, userId: String?) {
        if (!isDifferentUser(getMainView().currentUserId, userId)) {
            showBadge(count)
        }
    }

    /**
     * Actualiza el badge del icono de la app si la notificación es del usuario actual.
     */
    fun onAppBadgeCountReceived(count: Int, userId: String?) {
        if (!isDifferentUser(getMainView().currentUserId, userId)) {
            // A count of zero or below removes the icon badge instead of applying it.
            if (count > 0) {
                ShortcutBadger.applyCount(getContext(), count)
            } else {
                ShortcutBadger.removeCount(getContext())
            }
        }
    }

    /**
     * Actualiza el número de mensajes del menú si la notificación es del usuario actual.
     */
    fun onMessagesCountReceived(count: Int, userId: String?) {
        if (!isDifferentUser(getMainView().currentUserId, userId)) {
            val menuHelper = getMoreMenuController().getMenuHelper()
            // When userMenu is null, the count is dropped, but the menu is still notified.
            menuHelper.userMenu?.messagesCount = count
            menuHelper.notifyMenuChanged()
        }
    }

    /**
     * Muestra un banner de notificación si las notificaciones están habilitadas.
     *
     * @param title Título de la notificación.
     * @param message Mensaje de la notificación.
     * @param id Identificador de la notificación (opcional).
     */
    override fun notifyEvent(title: String?, message: String?, id: String?) {
        // When notifications are disabled, the event is dropped and never reaches the UI thread.
        if (getContext().areNotificationsEnabled()) {
            getMainView().hostActivity.runOnUiThread {
                showNotificationStatic(
                    this,
                    id,
                    title,
                    message
                )
            }
        }
    }

    // endregion

    /**
     * Normaliza una URL reemplazando el host móvil y el esquema propio por los de la web.
     *
     * @param url URL a normalizar.
     * @return URL normalizada o null.
     */
    fun normalizeUrl(url: String?): String? {
        if (url != null) {
            val urlUri = Uri.parse(url)
            val host = urlUri.host
            // A null url skips this check and returns null below. A URL with no host returns null
            // before any replacement.
            if (TextUtils.isEmpty(host)) {
                return null
            }
        }

        return url?.replace(environmentProvider.getMobileHost(), environmentProvider.getWebHost())
            ?.replace(environmentProvider.getCustomScheme() + "://", "https://")
    }

    // region Web Zoom

    /**
     * Tras 500 ms muestra el botón flotante si la pantalla actual lo tiene y el panel deslizante
     * no está expandido.
     */
    override fun expandPanel() {
        // Each call starts a new Timer, and the check runs on that timer's thread 500 ms later. It
        // looks at the state at that moment, not at call time.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                // show stays false when there is no view model, no floating button, the panel is
                // expanded, or any step throws. In all those cases the button is hidden rather
                // than left as it was.
                var show = false
                try {
                    val currentScreen = getCurrentScreen()
                    if (currentScreen is ViewModelScreen<*>) {
                        val viewModel = currentScreen.viewModel
                        if (viewModel != null) {
                            if (viewModel.pageConfig.floatingButton != null &&
                                getMainView().slidingPanel.panelState != SlidingUpPanelLayout.PanelState.EXPANDED
                            ) {
                                show = true
                            }
                        }
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                setFloatingButtonVisible(show, 500L, webJsManager)
            }
        }, 500L)
    }

    override fun collapsePanel() {
        importContacts(null, null)
    }

    // endregion

    // region Misc

    /**
     * Procesa la URL en segundo plano.
     *
     * @param url URL a procesar.
     */
    fun loadUrlAsync(url: String?) {
        // The scope is created for each call and is not tied to the ViewModel, so clearing the
        // ViewModel does not cancel this job.
        CoroutineScope(Dispatchers.IO).launch {
            HandleExternalUrlJob(url, this@MainViewModel).invoke()
        }
    }

    /**
     * Si el WebView de la pantalla ya tiene URL, la carga de nuevo y guarda el User-Agent resultante
     * en el usuario.
     *
     * @param webView Pantalla con el WebView.
     */
    fun setUserAgentFrom(webView: WebScreen2) {
        webView.webView?.apply {
            // Nothing reloads when the WebView has no URL yet. The callback stores the User-Agent
            // used for the reload.
            if (this.url != null) {
                loadUrl(
                    this.url,
                    networkManager,
                    featureFlags,
                    webViewManager,
                    preferencesProvider
                ) { userAgent ->
                    userProvider.getUser().setUserAgent(userAgent)
                }
            }
        }
    }

    /**
     * Registra en el tracker de deep links el referrer del intent, si lo hay.
     *
     * @param deepLink URL del deep link.
     * @param extras Extras del intent.
     */
    fun trackReferrer(deepLink: String?, extras: Bundle?) {
        if (extras != null) {
            try {
                // Only a Uri value is accepted. Any other type throws ClassCastException, which is
                // caught and printed, and nothing is tracked.
                val referrer = extras.get("android.intent.extra.REFERRER") as Uri?
                if (referrer != null) {
                    // The deep link and the referrer are recorded only together, when a referrer
                    // exists.
                    deepLinkTracker.setDeepLink(deepLink)
                    deepLinkTracker.setReferrer(referrer.toString())
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * Añade el hub de proveedores a la pestaña indicada.
     */
    override fun openProvidersHub(tab: Int, replace: Boolean) {
        val providersHub = getProvidersHubFragment()
        deepNavigationController.addDeepScreen(providersHub, tab, "providersHubFragment", replace)
    }

    /**
     * Pide el permiso de escritura si la descarga falló por falta de él; si no, muestra un error.
     */
    fun onDownloadError(error: Throwable?) {
        // Only when isAtLeastQ() is false and the error is a denied permission is the permission
        // requested. From Q on, every error shows the toast.
        if (!VersionUtils.isAtLeastQ() && error is FileDownloader.PermissionDeniedException) {
            // 5: código de petición del permiso de escritura
            ActivityCompat.requestPermissions(
                getMainView().hostActivity,
                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                5
            )
        } else {
            Toast.makeText(
                getMainView().hostActivity,
                getContext().getString(R.string.onboarding_error_default),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Publica los eventos recibidos desde la web.
     */
    fun sendJsEvents(array: JSONArray) {
        eventsTracker.jsEvents.postValue(Event(array))
    }

    /**
     * Informa de la descarga completada y, si procede, muestra una notificación con el fichero.
     */
    fun onDownloadCompleted(file: File?, type: String?, listener: FileDownloader.Listener?) {
        Toast.makeText(getMainView().hostActivity, R.string.download_completed, Toast.LENGTH_SHORT).show()
        // The toast always shows. The system notification appears only for a LauncherNotifier
        // listener with notifications enabled.
        if (listener is LauncherNotifier) {
            // TextUtils.equals accepts null, so a null type selects the generic message.
            val messageId = if (TextUtils.equals(type, "countdown")) {
                R.string.download_saved_countdown
            } else {
                R.string.download_saved_generic
            }
            val context = getContext()
            if (context.areNotificationsEnabled()) {
                listener.showDownloadNotification("", context.getString(messageId), file, null)
            }
        }
    }

    /**
     * Muestra el diálogo de gestión de tareas sobre la pantalla raíz de la pestaña actual.
     */
    override fun showManageTaskDialog() {
        val controller = deepNavigationController
        val navigationHost =
            controller.getRootScreenOfTab(controller.getCurrentTabIndex()) as? NavigationHost
        // The dialog opens only when the root screen of the current tab is a NavigationHost.
        // Saving a task refreshes that root.
        if (navigationHost != null) {
            val dialog = ManageTaskDialog()
            dialog.setOnTaskSavedListener { navigationHost.refreshContent() }
            dialog.show(
                navigationHost.hostFragmentManager,
                ManageTaskDialog::class.java.simpleName
            )
        }
    }

    /**
     * Lanza la Activity de filtros para mostrar la lista de proveedores.
     * Usa el sistema correspondiente según el feature flag.
     */
    override fun openFilters(query: Map<String, Any>, sectorName: String?, city: Provider.City?) {
        // The filters flag takes precedence over the expanded one. With both flags off, nothing
        // opens.
        if (featureFlags.isFiltersEnabled()) {
            FiltersActivity.start(
                getMainView().hostActivity,
                query["id_grupo"] as String?,
                query["id_sector"] as String?,
                sectorName,
                false
            )
        } else if (featureFlags.isExpandedFiltersEnabled()) {
            FiltersExpandedActivity.start(
                getMainView().hostActivity,
                query,
                getSearchOrigin(),
                false,
                ProvidersCity(
                    city?.home,
                    city?.townId,
                    city?.townName,
                    city?.regionId,
                    city?.regionName,
                    city?.geozoneId,
                    city?.geozoneName,
                    city?.geoPreferencesId,
                    city?.resultType,
                    city?.nearToMe,
                    city?.removeFilters,
                    city?.clickable
                )
            )
        }
    }

    /**
     * Abre una URL recibida por intent: el listado de direcciones, el login si la URL lo pide
     * y el usuario no está logueado, o la navegación normal.
     */
    fun openUrlFromIntent(urlString: String) {
        try {
            if (navigator.isAddressCollectorEnabled()) {
                val pattern = getContext()
                    .getString(R.string.deep_link_pattern_address_collector_list)
                // The second check matches the same path with its slashes percent-encoded as %2F.
                if (urlString.contains(pattern) || urlString.contains("tools%2Faddress-collector%2Flist")) {
                    // The return value is ignored, and the method returns right after, so the auth
                    // and tab logic below never runs for this URL.
                    shouldOverrideUrl(
                        null,
                        externalLinkHandler.getUrl(environmentProvider.getWebBaseUrl() + "/tools/address-collector/list")
                    )
                    return
                }
            }
            // The auth screen appears only when the flag is on, the URL contains "authsolic" and
            // the user is not logged.
            if (navigator.isAuthRequestEnabled() && urlString.contains("authsolic") && !getUserState().isLogged2()) {
                // The screen cannot be cancelled. On success, the login state is updated and the
                // loader is hidden before the same URL is reopened on the UI thread.
                getMainView().showAuthScreen({
                    getUserState().updateLoginState("true", true)
                    val mainView = getMainView()
                    mainView.loadingView.hide()
                    mainView.hostActivity.runOnUiThread {
                        mainView.openDeepLink(urlString)
                    }
                }, isCancelable = false, originZone = OriginZone.MENU)
            } else {
                // The current tab is used only when the flag is on; otherwise the URL opens in tab
                // 0.
                val currentIndex = deepNavigationController.getCurrentIndex()
                    .takeIf { featureFlags.isOpenInCurrentTabEnabled() }
                handleNewUrl(urlString, currentIndex ?: 0, DestinationType.INTENT)
            }
        } catch (e: Exception) {
            // Any failure above falls back to the same plain navigation as the else branch.
            val currentIndex = deepNavigationController.getCurrentIndex()
                .takeIf { featureFlags.isOpenInCurrentTabEnabled() }
            handleNewUrl(urlString, currentIndex ?: 0, DestinationType.INTENT)
        }
    }

    /**
     * Reintenta la carga si la pantalla actual es un WebView.
     */
    fun retryConnection() {
        val currentScreen = getCurrentScreen()
        // Only a WebViewFragment retries. Any other screen ignores the request.
        if (currentScreen is WebViewFragment) {
            (currentScreen as ViewModelScreen<*>).viewModel?.onRetry()
        }
    }

    // endregion
}
