/*
 * Routes calls from a web page's JavaScript bridge into native app behaviour. The registerPushers
 * extension puts a lambda into each callback slot of a WebViewJavascriptProxy. Each lambda logs
 * under tabTag, turns null strings into empty ones with orEmpty, Base64-decodes the arguments sent
 * encoded, and forwards them to the main view model, its chat controller, the gallery handler or
 * this tab's web view model. The view model and screen are looked up again on every call, so a
 * callback that arrives while either is null only logs. isActive decides whether chat pushes are
 * applied and is passed along when pages are opened.
 */
package net.wellavik.launcher.presentation.screens.webview

import android.util.Base64
import com.bravatec.android.lib.android.extensions.openApplicationDetailsSettings
import com.bravatec.android.lib.base.interfaces.Converter
import net.wellavik.core.core_domain_chat.managers.ChatUiCallbacks
import net.wellavik.launcher.presentation.core.ViewModelScreen
import net.wellavik.launcher.presentation.screens.main.MainScreenView
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainScreenContract
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.WebViewJavascriptProxy
import net.wellavik.launcher.presentation.screens.webview.viewmodel.WebViewContract
import net.wellavik.planner.features.gallery.managers.GalleryDataHandler
import timber.log.Timber

/**
 * Implementers supply the collaborators the callbacks reach. Because it extends Converter, any
 * bridge can also be used where a Converter is expected.
 */
interface WebViewBridge : Converter {

    /**
     * This tab's own web view model. It provides the tab position, the JS interface manager, and
     * evaluateJs for the navigation bar script.
     */
    val webViewModel: WebViewContract

    /**
     * May return null. Callbacks that need the host activity through it then do nothing.
     */
    fun getMainScreen(): MainScreenView?

    val chatManager: ChatUiCallbacks

    /**
     * Gates the init, trigger and message pushes. It is also forwarded to loadWebPage and
     * openWebView, so an inactive tab can still open pages while the view model knows its state.
     */
    fun isActive(): Boolean

    val galleryManager: GalleryDataHandler

    /**
     * Nullable, and read on every callback rather than cached. A callback fired after the view
     * model is gone therefore becomes a no-op instead of reaching a stale instance.
     */
    fun getMainViewModel(): MainScreenContract?

    fun WebViewJavascriptProxy.registerPushers() {
        // Wires each JavaScript bridge callback to the view models and the chat controller
        initPusherCallback = { tracker, action, time, currentId ->
            if (isActive()) {
                Timber.tag(tabTag).d("appInitPusher")
                // Nullable strings are turned into empty ones here, but time is passed through
                // unchanged.
                getMainViewModel()?.getChatController()?.trackNumericEvent(tracker.orEmpty(), action.orEmpty(), time, currentId.orEmpty())
            } else {
                // An inactive tab logs that it received the init push and drops it. The trigger
                // push below drops it silently.
                Timber.tag(tabTag).d("appInitPusher (Not active)")
            }
        }
        triggerPusherCallback = { type, track, stay ->
            if (isActive()) {
                Timber.tag(tabTag).d("appTriggerPusher")
                // The last argument is always the constant "1", whatever the page sends.
                getMainViewModel()?.getChatController()?.trackEvent(type.orEmpty(), track.orEmpty(), stay, "1")
            }
        }
        minimizePusherCallback = { pusherId, timestamp ->
            Timber.tag(tabTag).d("appMinimizePusher")
            getMainViewModel()?.getChatController()?.setChatOpened(pusherId, timestamp)
        }
        closePusherCallback = { pusherId, timestamp ->
            Timber.tag(tabTag).d("appClosePusher")
            getMainViewModel()?.getChatController()?.setUnreadCount(pusherId, timestamp)
        }
        hideAndClosePusherCallback = { newTabNumber ->
            Timber.tag(tabTag).d("appHideAndClosePusher")
            getMainViewModel()?.getChatController()?.openChatAt(newTabNumber)
        }
        messagePusherCallback = { newMessage, pusherId, timestamp ->
            if (isActive() && getMainViewModel()?.getChatController()?.isDialogShowing() != true) {
                Timber.tag(tabTag).d("appMessagePusher")
                // Forwards the message with the sender id and timestamp from the page.
                getMainViewModel()?.getChatController()?.onChatMessage(newMessage, pusherId, timestamp)
            } else
                Timber.tag(tabTag).d("appMessagePusher (Not applying)")
            getMainViewModel()?.getChatController()?.setLastMessageId(timestamp)
        }
        deactivateCallback = {
            Timber.tag(tabTag).d("appDeactivatePusher")
            getMainViewModel()?.getChatController()?.hideChat()
        }
        hidePusherCallback = {
            Timber.tag(tabTag).d("appHidePusher")
            getMainViewModel()?.getChatController()?.clearEvents()
        }
        runJavascriptCallback = { scriptType, scriptContent ->
            Timber.tag(tabTag).d("appRunJavascriptPusher")
            getMainViewModel()?.getChatController()?.openChatWithScript(scriptType)
        }
        openConciergeCallback = { userId, script ->
            Timber.tag(tabTag).d("openConcierge")
            getMainViewModel()?.getChatController()?.setPendingOpen()
            if (!userId.isNullOrEmpty())
                this@WebViewBridge.chatManager.setUserId(userId)
            getMainScreen()?.hostActivity?.runOnUiThread {
                getMainViewModel()?.getChatController()?.openChatWithScript(script)
            }
        }
        googleLoginCallback = {
            Timber.tag(tabTag).d("googleLogin")
            getMainViewModel()?.googleLogin()
        }
        googleLoginWithCallback = { callName ->
            Timber.tag(tabTag).d("googleLoginWithCallback")
            getMainViewModel()?.googleLoginWithCallback(callName.orEmpty())
        }
        appFacebookLoginCallback = {
            Timber.tag(tabTag).d("appFacebookLogin")
            getMainViewModel()?.appFacebookLogin()
        }
        facebookLoginWithCallback = { callName ->
            Timber.tag(tabTag).d("facebookLoginWithCallback")
            getMainViewModel()?.facebookLoginWithCallback(callName.orEmpty())
        }
        isLoggedCallback = { isLoggedIn ->
            Timber.tag(tabTag).d("isLogged: $isLoggedIn")
            getMainViewModel()?.getUserState()?.isLogged(isLoggedIn.orEmpty(), false)
        }
        guidReceivedCallback = { id ->
            Timber.tag(tabTag).d("onGUIDReceived")
            getMainViewModel()?.onGUIDReceived(id.orEmpty())
        }
        openLoginCallback = { profileBase64 ->
            Timber.tag(tabTag).d("openLogin")
            val profileData = Base64.decode(profileBase64, Base64.DEFAULT).toString(Charsets.UTF_8)
            getMainViewModel()?.updateProfile(false, profileData, "web")
        }
        openSignUpCallback = { profileBase64 ->
            Timber.tag(tabTag).d("openSignUp")
            val profileData = Base64.decode(profileBase64, Base64.DEFAULT).toString(Charsets.UTF_8)
            getMainViewModel()?.updateProfile(true, profileData, "web")
        }
        trackNativeCallback = { version, deepLink ->
            Timber.tag(tabTag).d("trackNative")
            deepLink?.let {
                // When deepLink is null the whole block is skipped, so no decode or navigation
                // happens.
                val deepLinkDecoded = Base64.decode(deepLink, Base64.DEFAULT).toString(Charsets.UTF_8)
                getMainViewModel()?.openDeepLink(deepLinkDecoded)
            }
        }
        javascriptListener = { template, javascript, category ->
            val javascriptDecoded = Base64.decode(javascript, Base64.DEFAULT).toString(Charsets.UTF_8)
            Timber.tag(tabTag).d("appJavascript. Action: $template, javascript: $javascriptDecoded, icon: $category")
            getMainViewModel()?.loadWebPage(template.orEmpty(), javascriptDecoded, category.orEmpty(), isActive(), webViewModel.jsInterfaceManager)
        }
        linkingListener = { template, url, category ->
            val urlDecoded = Base64.decode(url, Base64.DEFAULT).toString(Charsets.UTF_8)
            Timber.tag(tabTag).d("appLinking. Action: $template, url: $urlDecoded, icon: $category")
            getMainViewModel()?.openWebView(template.orEmpty(), urlDecoded, category.orEmpty(), isActive(), webViewModel.jsInterfaceManager)
        }
        pushNotificationListener = { title, description, time ->
            Timber.tag(tabTag).d("createPushNotification")
            getMainViewModel()?.trackEvent(title.orEmpty(), description.orEmpty(), time.orEmpty())
        }
        uploaderListener = { title, category, image ->
            Timber.tag(tabTag).d("uploader")
            getMainViewModel()?.showAlert(title.orEmpty(), category.orEmpty(), image.orEmpty())
        }
        galleryListener = { type, jsCallback ->
            Timber.tag(tabTag).d("appGallery")
            ((getMainViewModel()?.currentScreen as? ViewModelScreen)
                ?.hostActivity
                ?.let { hostActivity ->
                    galleryManager.onGalleryEvent(type, jsCallback, hostActivity)
                }
                )
        }
        statsListener = { urlBase64, localData ->
            Timber.tag(tabTag).d("appStats")
            getMainViewModel()?.getUserState()?.handleWebMessage(urlBase64.orEmpty(), localData.orEmpty())
        }
        appForceImportContactsListener = { force, landing ->
            Timber.tag(tabTag).d("appForceImportContacts")
            getMainViewModel()?.showPage(force.orEmpty(), landing.orEmpty())
        }
        guestLayerListener = { type, mode ->
            Timber.tag(tabTag).d("appShowGuestLayer")
            getMainViewModel()?.setSwipeRefresh(type != 0)
        }
        jsVariableListener = { url, view ->
            Timber.tag(tabTag).d("getJSVariable")
            getMainViewModel()?.openTab(url.orEmpty(), view.orEmpty(), webViewModel.getPosition())
        }
        shareListener = { contentBase64, shareIt ->
            Timber.tag(tabTag).d("appShare")
            getMainViewModel()?.handleAppShare(contentBase64.orEmpty(), shareIt.orEmpty())
        }
        showBarsListener = { show, hide ->
            Timber.tag(tabTag).d("showBars")
            getMainViewModel()?.showInfo(show.orEmpty(), hide.orEmpty())
        }
        shareInstagramListener = { urlEncoded, callback ->
            Timber.tag(tabTag).d("shareInstagram")
            val link = Base64.decode(urlEncoded, Base64.DEFAULT).toString(Charsets.UTF_8)
            getMainViewModel()?.downloadAndShareFile(link, callback.orEmpty())
        }
        downloadImageListener = { urlEncoded, callback ->
            Timber.tag(tabTag).d("downloadImage")
            val link = Base64.decode(urlEncoded, Base64.DEFAULT).toString(Charsets.UTF_8)
            getMainViewModel()?.showDialog(link, callback.orEmpty())
        }
        showToastListener = { toastMessage, closeOnBack ->
            Timber.tag(tabTag).d("showToast")
            val message = Base64.decode(toastMessage, Base64.DEFAULT).toString(Charsets.UTF_8)
            getMainViewModel()?.showToast(message, closeOnBack.orEmpty())
        }
        appImportContactsListener = { contactInfo ->
            Timber.tag(tabTag).d("appImportContacts")
            getMainViewModel()?.openUrl(contactInfo.orEmpty())
        }
        openAppSettingsListener = {
            Timber.tag(tabTag).d("appOpenApplicationDetailsSettings")
            getMainScreen()?.hostActivity?.let { activity ->
                activity.openApplicationDetailsSettings()
            }
        }
        geolocateListener = {
            Timber.tag(tabTag).d("geolocate")
            getMainViewModel()?.hideBubble()
        }
        goToTopListener = {
            Timber.tag(tabTag).d("appWebViewGoToTop")
            getMainViewModel()?.hideLoading()
        }
        pageClosedListener = {
            Timber.tag(tabTag).d("pageClosed")
            getMainViewModel()?.selectTab(webViewModel.getPosition())
        }
        createDiscussionListener = { typeBase64 ->
            Timber.tag(tabTag).d("createDiscussion")
            val type = Base64.decode(typeBase64, Base64.DEFAULT).toString(Charsets.UTF_8)
            getMainViewModel()?.showSnackbar(type)
        }
        openConsentListener = {
            Timber.tag(tabTag).d("openConsent")
            getMainViewModel()?.finishActivity()
        }
        postSignupLayerListener = { userNameBase64 ->
            Timber.tag(tabTag).d("showPostSignupLayer")
            val userName = Base64.decode(userNameBase64, Base64.DEFAULT).toString(Charsets.UTF_8)
            getMainViewModel()?.showUserName(userName)
        }
        happyMomentListener = { message, callback, temporaryPath ->
            Timber.tag(tabTag).d("happyMoment")
            val path = temporaryPath?.let {
                Base64.decode(it, Base64.DEFAULT).toString(Charsets.UTF_8)
            }
            getMainViewModel()?.showConfirmation(message, callback.orEmpty(), path.orEmpty())
        }
        shareContentListener = { content, title, subject ->
            Timber.tag(tabTag).d("shareContent")
            getMainViewModel()?.openSocialLink(content.orEmpty(), "text/plain", title ?: "", subject.orEmpty())
        }
        navBarListener = { dataEncoded ->
            Timber.tag(tabTag).d("navBarActionItem")
            val javascript = Base64.decode(dataEncoded, Base64.DEFAULT).toString(Charsets.UTF_8)
            webViewModel.evaluateJs(javascript)
        }
        backNavigationListener = { status ->
            Timber.tag(tabTag).d("backNavigation")
            webViewModel.setSwipeRefreshEnabled(status)
        }
    }
}
