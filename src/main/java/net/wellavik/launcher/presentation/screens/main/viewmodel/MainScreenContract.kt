/*
 * Defines the whole contract for the launcher's main screen as one interface. It mixes UI commands
 * (messages, loading, dialogs, tabs, web pages), lifecycle and permission hooks, login and
 * download entry points, and state that can be read or written. Because it extends RetryListener
 * and FragmentsView, any implementer has to satisfy those interfaces too. Nothing here fixes a
 * call order. Several members overlap, such as loadingActive with isLoadingActive and noContent
 * with updateNoContent, so one piece of state can be reached through more than one member.
 */
package net.wellavik.launcher.presentation.screens.main.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.http_client.client.HttpCallSummary
import com.bravatec.android.lib.navigation.interfaces.DeepScreen
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.net.URL
import net.wellavik.launcher.data.entities.maintab.TabConfig
import net.wellavik.launcher.data.entities.maintab.no_content.ContentState
import net.wellavik.launcher.data.entities.maintab.SimpleTab
import net.wellavik.launcher.models.MoreMenu
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel
import net.wellavik.launcher.presentation.core.WebFragment
import net.wellavik.launcher.presentation.screens.main.MainScreenView
import net.wellavik.launcher.presentation.screens.main.chat.ChatView
import net.wellavik.launcher.presentation.screens.main.model.DestinationType
import net.wellavik.launcher.presentation.screens.main.moremenu.MoreMenuView
import net.wellavik.launcher.presentation.screens.main.userstate.UserStateManager
import net.wellavik.launcher.presentation.screens.providers.FragmentsView
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsFragment
import net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager.ToolbarManager
import net.wellavik.launcher.utils.FileDownloader
import net.wellavik.planner.multi.auth.activities.auth.model.AuthOrigin
import net.wellavik.planner.multi.auth.activities.auth.model.AuthResult
import net.wellavik.planner.ui.views.connectionerror.RetryListener

/**
 * Members of RetryListener and FragmentsView are inherited, so an implementer must provide those
 * as well as everything declared below.
 */
interface MainScreenContract : RetryListener, FragmentsView {
    fun showMessage(text: String)
    fun showHttpCallError(summary: HttpCallSummary)

    fun showLoading()
    fun setMenuEnabled(enabled: Boolean)

    fun showSnackbar(message: String)

    fun showNoContent(contentState: ContentState)

    fun updateProfile(isUserLoggedIn: Boolean, userName: String, avatar: String)

    fun isUserLoggedIn(): Boolean
    fun setChatBadgeVisible(isVisible: Boolean)

    fun openUrl(url: String)

    fun attachMainView(mainScreenView: MainScreenView)

    fun setIntent(intent: Intent?)

    fun getCurrentDeepTabIndex(): Int

    fun setSwipeEnabled(swipeEnabled: Boolean)

    fun handleLoginResult(user: AuthResult)

    fun closeMenu()

    /**
     * Every String argument and the ToolbarManager may be null, so an implementation has to cope
     * with any of them missing.
     */
    fun openWebView(type: String?, endPoint: String?, actionType: String?, isFromViewModel: Boolean, config: ToolbarManager?)

    fun showDialog(title: String, message: String)
    /**
     * The return type is MutableList, so callers are able to add or remove entries on the list
     * they get back.
     */
    fun getTabs(): MutableList<TabConfig>

    fun openTab(tabMenuId: String?, url: String?, tabIndex: Int)
    fun setRefreshing(enabled: Boolean)

    fun hideSplash()

    fun logout()

    fun showAlert(title: String, message: String, type: String)

    fun setSlidingPanelExpanded(enabled: Boolean)

    /**
     * userId, userType, phpSessionId and the ToolbarManager are all nullable; only event must
     * always be given.
     */
    fun loadWebPage(userId: String?, userType: String?, phpSessionId: String?, event: Boolean, jsInterfaceManager: ToolbarManager?)

    fun removeAllDeepFragments()
    fun isChatAvailable(): Boolean
    fun handleAppShare(title: String?, content: String?)
    fun onAuthChanged(isLoggingOut: Boolean)
    fun finishActivity()
    fun setTitle(title: String)
    /**
     * Marked override because a supertype already declares selectTab(Int); redeclaring it here
     * keeps the same signature.
     */
    override fun selectTab(selected: Int)
    fun updateUserInfo(user: MoreMenu.User?)
    fun refreshMenu()

    /**
     * The index of the first BasicTab in getTabs(). Unlike getCurrentDeepTabIndex, this may
     * return null, so callers need a fallback tab.
     */
    fun getBasicTabIndex(): Int?
    fun hideBubble()
    fun showBadge(count: Int)

    fun trackEvent(screenName: String, eventName: String, contentType: String)
    fun updateFloatingButtonVisibility()
    fun importContacts()

    fun appFacebookLogin()

    /**
     * Callers that omit type get DestinationType.WEB. Kotlin forbids an overriding function from
     * declaring its own default, so this is the default every implementation uses.
     */
    fun handleNewUrl(url: String, code: Int, type: DestinationType = DestinationType.WEB)

    fun showNotification(isLogged: Boolean, avatarUrl: String?, messagesCount: Int)

    fun dismissDialog()
    fun hideOtherTabScreens()
    /**
     * url may be null while nextURL may not, so an implementation has to decide the result when
     * there is no current URL.
     */
    fun shouldOverrideUrl(url: URL?, nextURL: URL): Boolean
    /**
     * Title comes third here, after url, unlike openTab, showPage and downloadAndShareFile where it comes
     * first. All four parameters are Strings, so swapped arguments still compile.
     */
    fun openSocialLink(textToShare: String, type: String, dialogTitle: String, extra: String?)

    fun setBottomBarVisible(isVisible: Boolean)

    fun showUserName(firstName: String)
    fun showToast(message: String?, path: String?)
    fun facebookLoginWithCallback(payload: String?)

    fun downloadAndShareFile(url: String?, type: String)

    fun completeLastDownload()



    fun googleLogin()
    fun googleLoginWithCallback(callbackName: String?)
    /**
     * Declared as val, so callers can only read the zoom mode through this interface.
     */
    val zoomMode: Int

    fun showConfirmation(type: String, callback: String?, message: String?)


    fun stopObservingConnectivity()

    fun initializeSdk(context: Context)

    fun downloadPendingFileWithPermission(context: Context)

    fun openCameraWithPermission(context: Context)

    fun setCountryCode(countryCode: String)

    fun getChatController(): ChatView

    fun observeConnectivity()

    fun setTabBadge(position: Int)

    fun reportLinksLayerShowed(action: String)

    fun setStatusBarColor(color: Int)

    fun setUserAuth(auth: Boolean)

    fun onBackPressed()

    fun onGUIDReceived(guid: String?)

    fun onNewIntent(intent: Intent)

    fun onPause()

    fun onRestoreInstanceState(savedInstanceState: Bundle)

    fun onResume()

    fun onSaveInstanceState(outState: Bundle)

    fun openConcierge(name: String?, photoUrl: String?)

    fun refreshContent()

    fun close()
    fun reloadData()

    fun openDeepLink(slug: String)

    fun showPage(errorCallbackBase64: String?, script: String?)

    fun getUserState(): UserStateManager

    fun showLoginError(message: String?)

    fun showInfo(appBarStatus: String?, bottomBarStatus: String?)

    fun getMoreMenuController(): MoreMenuView

    fun hideLoading()

    fun clearDisposables()

    /**
     * The return type is non-null, so an implementation must always hand back some listener.
     */
    fun getDownloadListenerOrDefault(): FileDownloader.DownloadListener

    fun updateHeader(title: String, subtitle: String)


    fun setSwipeRefresh(enabled: Boolean)

    fun refreshTabs()

    fun showSurveyOrReview(url: String?)

    // The members MainActivity calls
    val currentScreen: DeepScreen?
    val currentTabIndex: Int
    /**
     * A nullable var, so readers need a fallback before they use it as an index.
     */
    var previousTabIndex: Int?
    val toolsTabIndex: Int
    /**
     * Typed Any?, so callers have to handle null and cast before they use it.
     */
    val router: Any?
    val userManager: UserStateManager
    val chatManager: ChatView
    /**
     * Typed Any?, like router, so readers must check for null and cast, and any kind of object can
     * be stored here.
     */
    var pendingFileAction: Any?
    val compositeDisposable: CompositeDisposable
    fun attachView(view: MainScreenView)
    fun setFragmentsView(view: FragmentsView)
    fun initTabs()
    fun handleIntent(intent: Intent?)
    fun setAppVersion(appVersion: String)
    fun onActivityStarted()
    fun onActivityStopped()
    fun onAppForeground()
    fun clear()
    fun startAuth(isSignUp: Boolean, info: String?, origin: AuthOrigin)
    fun onAuthResult(result: AuthResult)
    fun loadUrlInTab(url: String, tabIndex: Int)
    fun onLoginStatusChanged(isLogged: Boolean)
    fun onPermissionResult(denied: Boolean)
    fun setPendingResult(pending: Boolean)
    fun downloadPendingFile()
    fun sharePendingFile()
    /**
     * The result is nullable, so callers must handle the case where no WebFragment is returned.
     */
    fun getCurrentWebViewScreen(): WebFragment?
    fun hasWedding(): Boolean
    fun isGuest(): Boolean
    fun onHttpCallSummary(summary: HttpCallSummary)
    fun onBottomNavigationShown()
    fun onBottomNavigationHidden()
    fun onFloatingActionClicked()
    fun onPusherClicked()
    fun onNotificationClicked(url: String)
    fun openChatConversation(conversation: String)
    fun openCamera(activity: Activity)
    fun openGallery(activity: Activity)
    /**
     * Both links are plain Strings, as in openAuthenticatedLink, so passing them in swapped order
     * still compiles.
     */
    fun openTool(authLink: String, unauthLink: String)
    /**
     * Accepts null as well as a Pair of two Strings.
     */
    fun setPendingTool(tool: Pair<String, String>?)
    fun setToolsOpen(open: Boolean)
    fun setCurrentTab(index: Int)
    fun preloadUrl(url: String)
    fun closeCurrentScreen()
    /**
     * Returns a VendorsFragment rather than Unit, so the caller receives the fragment for the
     * search.
     */
    fun openVendorsSearch(broadSearch: String): VendorsFragment
    // What the view model offers its screens (its own signatures)
    var activityContext: Context
    fun animateFab(fab: ToolbarManager?, visible: Boolean, duration: Long)
    val bottomNavigation: WebFragment?
    fun clearTabHistory()
    fun createChecklistFragment(): Fragment
    var currentOffset: Float
    fun downloadImage(url: String?, type: String)
    /**
     * A non-null var, so a listener must always be present and callers can swap it.
     */
    var downloadResultListener: FileDownloader.DownloadResultListener
    fun findScreenIndex(fragment: WebFragment?): Int
    fun getNoContentTab(): SimpleTab?
    fun getScheduler(): Scheduler
    fun getTabIndex(): Int?
    var isChatEnabled: Boolean
    fun isLoadingActive(): Boolean
    /**
     * Both this var and isLoadingActive() report loading state; whether they stay in agreement is
     * left to the implementer.
     */
    var loadingActive: Boolean
    val mvvmViewModel: LauncherViewModel
    /**
     * Can be written directly or through updateNoContent, and null is an allowed value.
     */
    var noContent: ContentState?
    fun notifyEvent(title: String?, message: String?, id: String?)
    fun onAuthJsGatewayResult(success: Boolean, json: String?, origin: String)
    fun onHomeTabReselected()
    fun onHttpCallFinished(httpCallSummary: HttpCallSummary)
    fun onTrackingParams(first: String?, second: String?, third: String?)
    fun onWebViewReady()
    fun openAuthenticatedLink(authLink: String, unauthLink: String)
    fun openFilters()
    fun openProvidersHub(tab: Int, replace: Boolean)
    var panelOffset: Float
    fun processJsonString(jsonString: String)
    fun resetScrollOffset()
    var switchedTabIndex: Int
    fun setFloatingButtonVisible(isVisible: Boolean, delay: Long, jsInterfaceManager: ToolbarManager?)
    fun setSelectedTabIndex(index: Int)
    fun setupMainScreen()
    fun shareWithInstagram()
    fun showCreateDiscussionDialog(json: String?)
    fun showGuestImporterDialog(page: String?)
    fun showManageTaskDialog()
    fun subscribeSingleChannel(channel: String?)
    fun subscribeToPusherChannel(channel: String?)
    fun updateBarsHidden(hidden: Boolean)
    fun updateConsentShown(shown: Boolean)
    fun updateCurrentOffset(offset: Float)
    fun updateNoContent(noContent: ContentState?)
    /**
     * Exposed as MutableLiveData, so any holder of this interface can set or post values as well
     * as observe them.
     */
    val viewState: MutableLiveData<ViewState>
}
