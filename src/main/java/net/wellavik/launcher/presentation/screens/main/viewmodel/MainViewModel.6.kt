package net.wellavik.launcher.presentation.screens.main.viewmodel

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import co.com.matrimonio.launcher.R
import com.google.gson.Gson
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.shareContent
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter
import com.bravatec.android.lib.navigation.interfaces.DeepScreen
import com.bravatec.android.lib.navigation.interfaces.NativeScreen
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import net.wellavik.core.core_domain_chat.managers.ChatWidgetManager
import net.wellavik.core.core_domain_tracking.deeplink.DeepLinkTracker
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.data.entities.maintab.HomeTab
import net.wellavik.launcher.data.entities.maintab.TabConfig
import net.wellavik.launcher.domain.managers.OpenUrlChecker
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.core.Screen
import net.wellavik.launcher.presentation.core.WebScreen
import net.wellavik.launcher.presentation.core.navigation.DeepLinkHandler
import net.wellavik.launcher.presentation.homescreen.HomeScreenFragment
import net.wellavik.launcher.presentation.screens.main.userstate.UserStateManager
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewContract
import net.wellavik.launcher.utils.ContactsImporter
import net.wellavik.launcher.utils.DefaultDownloadListener
import net.wellavik.launcher.utils.FileDownloader
import net.wellavik.launcher.utils.WebUtils
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookError
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.InboxHomeFragment
import net.wellavik.planner.lib.legacy.providers.LegacyFeatureProvider
import net.wellavik.planner.multi.home.presentation.fragments.HomeFragment
import org.json.JSONArray
import org.koin.core.KoinComponent
import timber.log.Timber

internal class MainViewModel(
    private val userState: UserStateManager,
    private val domainManager: OpenUrlChecker,
    private val baseViewModel: FileDownloader,
    private val contactsImporter: ContactsImporter,
    private val navigator: DeepLinkHandler,
    private val deepNavigationController: PlannerDeepNavigationController,
    private val deepLinkTracker: DeepLinkTracker,
    private val environmentProvider: EnvironmentUrls,
    private val userProvider: UserSession,
    private val chatManager: ChatWidgetManager,
    private val featureFlags: FeatureFlags,
    private val externalLinkHandler: WebUtils,
    private val compositeDisposable: RxDisposableImpl
) : ViewModel(),
    MainScreenContract,
    RxDisposable,
    WebViewContract,
    LegacyFeatureProvider,
    KoinComponent,
    Converter {

    override fun getDisposables(): CompositeDisposable = compositeDisposable.getDisposables()

    var badgeCount: Int = 0

    lateinit var downloadListener: FileDownloader.DownloadListener
    private lateinit var downloadType: String

    override fun dismissDialog() {
        // 56dp converted to pixels
        val height = getMainView().hostActivity.resources.displayMetrics.density * 56.0f
        updateTopBarHeight(height)
        updateTopOffset(height)
    }

    override fun saveUserData(name: String?, path: String?) {
        // An empty or null name shows nothing. For the "multilead" path the message also needs the
        // planner deep link flag; any other path always shows it.
        if (!TextUtils.isEmpty(name)) {
            if (TextUtils.equals(path, "multilead")) {
                if (featureFlags.isPlannerDeepLinkEnabled()) {
                    getMainView().showMessageWithCode(name, 1)
                }
            } else {
                getMainView().showMessageWithCode(name, 1)
            }
        }
    }

    override fun resetFragments() {
        deepNavigationController.goToPreviousFragment()
    }

    override fun resetSession() {
        // This relies on downloadType and downloadListener set by openSignup. Calling it first
        // throws UninitializedPropertyAccessException.
        baseViewModel.getDownloadedFile()
            .subscribeOn(Schedulers.b())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file ->
                saveFile(file, downloadType, downloadListener)
            }, { e ->
                handleDownloadError(e)
            }).addTo(getDisposables())
    }

    override fun openSignup(url: String?, type: String) {
        downloadListener = DefaultDownloadListener()
        downloadType = type

        baseViewModel.downloadFile(url)
            .subscribeOn(Schedulers.b())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file ->
                shareFile(file, downloadListener)
            }, { e ->
                handleShareError(e)
            }).addTo(getDisposables())
    }

    fun updateWebViewsState(isBottomNavVisible: Boolean) {
        val currentFragments = deepNavigationController.getArrayWithInitialTabsFragments()
        // Only WebScreen fragments with a WebView are touched. They resume while the bottom nav is
        // visible and pause otherwise.
        for (fragment in currentFragments) {
            if (fragment is WebScreen) {
                if (fragment.getWebView() != null) {
                    if (isBottomNavVisible) {
                        fragment.getWebView()?.onResume()
                    } else {
                        fragment.getWebView()?.onPause()
                    }
                }
            }
        }
    }

    override fun shouldOverrideUrl(url: URL?, nextURL: URL): Boolean {
        return navigator.handleUrl(
            getMainView(),
            getZoomMode(),
            this,
            url,
            nextURL,
            environmentProvider.getDomain(),
            getUserState().isLogged(),
            getTabs()
        )
    }

    override fun openSocialLink(textToShare: String, type: String, dialogTitle: String, extra: String?) {
        getMainView().hostActivity.shareContent(dialogTitle, type, textToShare, extra)
    }

    override fun showUserName(name: String) {
        getMainView().showTitle(name)
    }

    override fun setBottomBarVisible(visible: Boolean) {
        if (!visible) {
            importContacts(contactsImporter.getAccessToken(), contactsImporter.getContactType())
        } else {
            postEvents(null)
            if (TextUtils.isEmpty(contactsImporter.getAccessToken())) {
                getBottomNavigation()?.getWebView()?.injectAccessToken(contactsImporter.getAccessToken())
            }
        }
    }

    fun setMainLoading(isLoading: Boolean) {
        getMainView().setProgressVisible(isLoading)
    }

    private fun importContacts(accessToken: String, contactType: String) {
        contactsImporter.setImportData(accessToken, contactType)
        // Import data is stored before the permission check, so it is kept even when a permission
        // request is made instead.
        if (ContextCompat.checkSelfPermission(
                getContext(),
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Both the success path and handleImportError dismiss the progress dialog shown here.
            showContactLoading()
            contactsImporter.getContacts()
                .subscribeOn(Schedulers.a())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ contacts ->
                    postContactsToWebView(contacts, contactType)
                }, { th ->
                    handleImportError(th)
                }).addTo(getDisposables())
        } else {
            ActivityCompat.requestPermissions(
                getMainView().hostActivity, arrayOf(Manifest.permission.READ_CONTACTS), 0
            )
        }
    }

    private fun routeTabUrl(
        tab: TabConfig,
        screens: List<DeepScreen>,
        url: URL
    ): Boolean {
        val incomingUri = Uri.parse(url.toString())
        // Returns false only when the tab does not match the URI. Once it matches, the URL counts
        // as handled even if no branch loads it.
        if (tab.matchesUri(incomingUri)) {
            // Home tabs pick their index from the feature flag; every other tab uses 0.
            // currentIndex later indexes screens, so it must be within that list's range.
            val currentIndex = if (tab is HomeTab) {
                val index = tab.getIconRes().takeIf { featureFlags.isNewNavigationEnabled() }
                    ?: tab.getHomeRes()
                // The status code is recorded only when a referrer is present.
                if (!TextUtils.isEmpty(deepLinkTracker.getReferrer())) {
                    deepLinkTracker.setStatusCode(index)
                }
                index
            } else {
                0
            }

            // indexOf gives -1 for a tab not in getTabs(), which falls through to the last branch.
            val selectedTabIndex = getTabs().indexOf(tab)
            // The tab layout is only switched when the target differs, so the current tab is not
            // reselected.
            if (getCurrentTabIndex() != selectedTabIndex) {
                getMainView().getTabLayout().G(getMainView().getTabLayout().y(selectedTabIndex))
            }
            if (selectedTabIndex == 0) {
                deepNavigationController.setCurrentIndex(currentIndex)
                openUrlInTab(url.toString(), currentIndex, false)
                getMainView().refreshBadges()
            } else if (selectedTabIndex == 1) {
                deepNavigationController.setCurrentIndex(currentIndex)
                // Deep fragments of the tab are cleared before the URL is handled, so it opens on
                // the tab's root.
                deepNavigationController.removeAllDeepFragmentsForCurrentTab()
                if (featureFlags.isPlannerDeepLinkEnabled()) {
                    navigator.handleDeepLink(url, currentIndex, this, getZoomMode())
                } else if (isViewModelScreen(screens[currentIndex])) {
                    (screens[currentIndex] as Screen).getViewModel()?.loadUrl(url.toString())
                }
                getMainView().refreshBadges()
            } else {
                val currentFragment = getCurrentScreen()
                val webScreen = if (currentFragment is WebScreen) currentFragment else null
                // URLs for other tabs load only when the current screen is a WebScreen with a view
                // model.
                if (webScreen != null && webScreen.getViewModel() != null) {
                    (screens[currentIndex] as? Screen)?.getViewModel()?.loadUrl(url.toString())
                    getMainView().refreshBadges()
                }
            }
            return true
        } else return false
    }

    override fun facebookLoginWithCallback(payload: String?) {
        getFacebookAuthManager().login()
            .flatMap { loginResult -> Single.just(loginResult) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (result) {
                    is Success -> {
                        (getCurrentScreen() as? Screen)?.getViewModel()?.apply {
                            // A null payload is interpolated as the bare word null, so the script
                            // gets a JavaScript null. Otherwise Gson turns the payload into a
                            // quoted and escaped JSON string literal.
                            executeJavascript("socialLoginDone('${result.value}', '2', ${payload?.let { payload -> Gson().toJson(payload) }})")
                        }
                    }
                    is Failure -> {
                        // A cancelled login shows no toast; every other failure does.
                        if (result.error != FacebookError.Cancelled) {
                            Toast.makeText(
                                getMainView().hostActivity,
                                getMainView().hostActivity.getString(R.string.toast_error_facebook_login),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
    }

    override fun showMainContent() {
        val mainFragments = deepNavigationController.getArrayWithInitialTabsFragments()
        for (fragment in mainFragments) {
            // Every initial tab fragment except the current one is told it is hidden, but only
            // when the current screen is a view-model screen.
            if (fragment != getCurrentScreen() && isViewModelScreen(getCurrentScreen())) {
                (fragment as Screen).getViewModel()?.onScreenHidden()
            }
        }
    }

    override fun showInboxHome(initialDeepLinkStatusCode: Int?) {
        val inboxFragment = deepNavigationController.getTopScreen() as? InboxHomeFragment

        // An InboxHomeFragment already on top is reused, so a second one is not stacked.
        if (inboxFragment != null) {
            // Fragment already exists, go to instance
            inboxFragment.setInitialStatusCode(initialDeepLinkStatusCode)
            deepNavigationController.showTopScreen()
        } else {
            // Create a new instance
            val homeFragment = InboxHomeFragment.newInstance(
                userProvider.getUser().getUserId(),
                initialDeepLinkStatusCode,
                { isLoading ->
                    val mainView = getMainView()
                    val isChatEnabled = getChatController().isChatEnabled()
                    // Chat button and badge show only when loading has finished and chat is
                    // enabled; the tooltip is always hidden.
                    mainView.getChatButton().visibleOrGone(!isLoading && isChatEnabled)
                    mainView.getChatBadge().visibleOrGone(!isLoading && isChatEnabled)
                    mainView.getChatTooltip().gone()
                },
                { title -> updateInboxHeader(title) },
                { count -> updateInboxBadge(count) }
            )

            deepNavigationController.addDeepScreen(homeFragment, tag = homeFragment::class.simpleName)
        }
    }

    /**
     * HomeScreenFragment.newInstance runs before the flag is checked, so it is built in both
     * cases; the flag only decides which screen is returned.
     */
    fun createHomeScreen(): DeepScreen =
        HomeScreenFragment.newInstance(getChatController()).takeUnless { featureFlags.isMultiHomeEnabled() }
            ?: HomeFragment.newInstance(getChatController())

    override fun getCurrentScreen(): DeepScreen? = deepNavigationController.getCurrentScreen()

    /**
     * An overridden tab index wins when set. A null override falls back to the controller's index.
     */
    override fun getCurrentTabIndex(): Int =
        takeIf { isTabIndexOverridden() }?.getOverriddenTabIndex()
            ?: deepNavigationController.getCurrentTabIndex()

    private fun clearWebHistory(fragment: WebScreen) {
        // History is cleared, and onHistoryCleared called, only once the WebView has loaded a URL.
        fragment.getWebView()
            ?.takeIf { it.url != null }
            ?.run {
                // Delete webView history
                clearHistory()
                fragment.onHistoryCleared()
            }
    }

    private fun openUrlInTab(url: String, tabIndex: Int, clearHistory: Boolean) {
        // With new navigation the current screen is used. Otherwise, or if there is none, the UI
        // switches to tab 0 and uses its initial fragment.
        val currentScreen = takeIf { featureFlags.isNewNavigationEnabled() }
            ?.deepNavigationController?.getCurrentScreen()
            ?: run {
                if (getCurrentTabIndex() != 0) {
                    getMainView().getTabLayout().G(getMainView().getTabLayout().y(0))
                }
                deepNavigationController.getArrayWithInitialTabsFragments()[0]
            }
        try {
            // The navigator sees a null current URL. When it handles the URL, the only action here
            // is closing an open more menu.
            if (!shouldOverrideUrl(null, externalLinkHandler.toUrl(url))) {
                if (currentScreen is NativeScreen) {
                    if (featureFlags.isNewNavigationEnabled()) {
                        showUrlScreen(url, tabIndex, clearHistory = clearHistory)
                    } else {
                        // Old navigation always opens in tab 0 and ignores the clearHistory flag.
                        showUrlScreen(url, 0)
                    }
                } else if (isWebScreen(currentScreen)) {
                    (currentScreen as Screen).getViewModel()?.loadUrl(url)
                }
            } else if (getMoreMenu().isOpen()) {
                getMoreMenu().close()
            }
        } catch (e: MalformedURLException) {
            // A malformed URL is logged and nothing is opened.
            Timber.i(e)
        }
    }

    private fun handleImportError(e: Throwable) {
        getProgressDialog().dismiss()
        // An empty import posts an empty array, while other import failures post null. Any other
        // Throwable only dismisses the dialog.
        if (e is ContactsImporter.ImportEmptyException) {
            postEvents(JSONArray())
            Toast.makeText(getContext(), getContext().getString(R.string.toast_error_import_empty), Toast.LENGTH_SHORT)
                .show()
        } else if (e is ContactsImporter.ImportException) {
            postEvents(null)
            Toast.makeText(getContext(), getContext().getString(R.string.toast_error_importer), Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun postContactsToWebView(contacts: JSONArray, contactImportOrigin: String) {
        getProgressDialog().dismiss()
        postEvents(contacts)
        val fragment = deepNavigationController.getCurrentScreen() as? WebScreen
        fragment?.run {
            val importUrl = contactsImporter.getImportUrl(contactImportOrigin, "/tools/GuestsImport")
            // The body is form-encoded with a single "contacts" field holding the JSON array text,
            // and is sent to the import URL as a POST from the current web screen. Nothing is
            // posted when the current screen is not a WebScreen or has no WebView.
            val data = "contacts=${URLEncoder.encode(contacts.toString())}".toByteArray(Charsets.UTF_8)
            getWebView()?.postUrl(importUrl, data)
        }
    }
}
