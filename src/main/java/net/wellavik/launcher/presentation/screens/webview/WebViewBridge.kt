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

interface WebViewBridge : Converter {

    fun getWebViewModel(): WebViewContract

    fun getMainScreen(): MainScreenView?

    fun getChatManager(): ChatUiCallbacks

    fun isActive(): Boolean

    fun getGalleryManager(): GalleryDataHandler

    fun getMainViewModel(): MainScreenContract?

    fun WebViewJavascriptProxy.registerPushers() {
        // Wires each JavaScript bridge callback to the view models and the chat controller
        setMessageListener { tracker, action, time, currentId ->
            if (isActive()) {
                Timber.tag(tabTag).a("appInitPusher")
                getMainViewModel()?.getChatController()?.trackNumericEvent(tracker, action, time, currentId)
            } else {
                Timber.tag(tabTag).a("appInitPusher (Not active)")
            }
        }
        setLoginListener { type, track, stay ->
            if (isActive()) {
                Timber.tag(tabTag).a("appTriggerPusher")
                getMainViewModel()?.getChatController()?.trackEvent(type, track, stay, "1")
            }
        }
        setPusherVisibilityListener { pusherId, timestamp ->
            Timber.tag(tabTag).a("appMinimizePusher")
            getMainViewModel()?.getChatController()?.setChatOpened(pusherId, timestamp)
        }
        setPusherStateListener { pusherId, timestamp ->
            Timber.tag(tabTag).a("appClosePusher")
            getMainViewModel()?.getChatController()?.setUnreadCount(pusherId, timestamp)
        }
        setTabChangeListener { newTabNumber ->
            Timber.tag(tabTag).a("appHideAndClosePusher")
            getMainViewModel()?.getChatController()?.openChatAt(newTabNumber)
        }
        setScrollListener { newMessage, pusherId, timestamp ->
            if (isActive() && getMainViewModel()?.getChatController()?.isDialogShowing() != true) {
                Timber.tag(tabTag).a("appMessagePusher")
                getMainViewModel()?.getChatController()?.onChatMessage(newMessage, pusherId, timestamp)
            } else
                Timber.tag(tabTag).a("appMessagePusher (Not applying)")
            getMainViewModel()?.getChatController()?.setLastMessageId(timestamp)
        }
        setLoginCallback {
            Timber.tag(tabTag).a("appDeactivatePusher")
            getMainViewModel()?.getChatController()?.hideChat()
        }
        setReloadListener {
            Timber.tag(tabTag).a("appHidePusher")
            getMainViewModel()?.getChatController()?.clearEvents()
        }
        setJsEventListener { scriptType, scriptContent ->
            Timber.tag(tabTag).a("appRunJavascriptPusher")
            getMainViewModel()?.getChatController()?.runJavascript(scriptType, scriptContent)
        }
        setEventListener { userId, script ->
            Timber.tag(tabTag).a("openConcierge")
            getMainViewModel()?.getChatController()?.setPendingOpen()
            if (!userId.isNullOrEmpty())
                getChatManager().setUserId(userId)
            getMainScreen()?.getHostActivity()?.runOnUiThread {
                getMainViewModel()?.getChatController()?.openChatWithScript(script)
            }
        }
        setResumeListener {
            Timber.tag(tabTag).a("googleLogin")
            getMainViewModel()?.googleLogin()
        }
        setGoogleLoginWithCallbackListener { callName ->
            Timber.tag(tabTag).a("googleLoginWithCallback")
            getMainViewModel()?.googleLoginWithCallback(callName)
        }
        setRefreshListener {
            Timber.tag(tabTag).a("appFacebookLogin")
            getMainViewModel()?.appFacebookLogin()
        }
        setPageLoadListener { callName ->
            Timber.tag(tabTag).a("facebookLoginWithCallback")
            getMainViewModel()?.facebookLoginWithCallback(callName)
        }
        setNavigationListener { isLoggedIn ->
            Timber.tag(tabTag).a("isLogged: $isLoggedIn")
            getMainViewModel()?.getUserState()?.updateLoginState(isLoggedIn, false)
        }
        setSessionListener { id ->
            Timber.tag(tabTag).a("onGUIDReceived")
            getMainViewModel()?.onGUIDReceived(id)
        }
        setLoadListener { profileBase64 ->
            Timber.tag(tabTag).a("openLogin")
            val profileData = Base64.decode(profileBase64, Base64.DEFAULT).toString(Charsets.UTF_8)
            getMainViewModel()?.updateProfile(false, profileData, "web")
        }
        setSignUpListener { profileBase64 ->
            Timber.tag(tabTag).a("openSignUp")
            val profileData = Base64.decode(profileBase64, Base64.DEFAULT).toString(Charsets.UTF_8)
            getMainViewModel()?.updateProfile(true, profileData, "web")
        }
        setPusherMessageListener { version, deepLink ->
            Timber.tag(tabTag).a("trackNative")
            deepLink?.let {
                val deepLinkDecoded = Base64.decode(deepLink, Base64.DEFAULT).toString(Charsets.UTF_8)
                getMainViewModel()?.openDeepLink(deepLinkDecoded)
            }
        }
        setJavascriptListener { template, javascript, category ->
            val javascriptDecoded = Base64.decode(javascript, Base64.DEFAULT).toString(Charsets.UTF_8)
            Timber.tag(tabTag).a("appJavascript. Action: $template, javascript: $javascriptDecoded, icon: $category")
            getMainViewModel()?.loadWebPage(template, javascriptDecoded, category, isActive(), getWebViewModel().jsInterfaceManager)
        }
        setLinkingListener { template, url, category ->
            val urlDecoded = Base64.decode(url, Base64.DEFAULT).toString(Charsets.UTF_8)
            Timber.tag(tabTag).a("appLinking. Action: $template, url: $urlDecoded, icon: $category")
            getMainViewModel()?.openWebView(template, urlDecoded, category, isActive(), getWebViewModel().jsInterfaceManager)
        }
        setPushNotificationListener { title, description, time ->
            Timber.tag(tabTag).a("createPushNotification")
            getMainViewModel()?.trackEvent(title, description, time)
        }
        setUploaderListener { title, category, image ->
            Timber.tag(tabTag).a("uploader")
            getMainViewModel()?.showAlert(title, category, image)
        }
        setGalleryListener { type, jsCallback ->
            Timber.tag(tabTag).a("appGallery")
            ((getMainViewModel()?.getCurrentScreen() as? ViewModelScreen)
                ?.getScreenActivity()
                ?.let { hostActivity ->
                    getGalleryManager().onGalleryEvent(type, jsCallback, hostActivity)
                }
                )
        }
        setStatsListener { urlBase64, localData ->
            Timber.tag(tabTag).a("appStats")
            getMainViewModel()?.getUserState()?.handleWebMessage(urlBase64, localData)
        }
        setAppForceImportContactsListener { force, landing ->
            Timber.tag(tabTag).a("appForceImportContacts")
            getMainViewModel()?.showPage(force, landing)
        }
        setGuestLayerListener { type, mode ->
            Timber.tag(tabTag).a("appShowGuestLayer")
            getMainViewModel()?.setSwipeRefresh(type != 0)
        }
        setJsVariableListener { url, view ->
            Timber.tag(tabTag).a("getJSVariable")
            getMainViewModel()?.openTab(url, view, getWebViewModel().getPosition())
        }
        setShareListener { contentBase64, shareIt ->
            Timber.tag(tabTag).a("appShare")
            getMainViewModel()?.showErrorMessage(contentBase64, shareIt)
        }
        setShowBarsListener { show, hide ->
            Timber.tag(tabTag).a("showBars")
            getMainViewModel()?.showInfo(show, hide)
        }
        setShareInstagramListener { urlEncoded, callback ->
            Timber.tag(tabTag).a("shareInstagram")
            val link = Base64.decode(urlEncoded, Base64.DEFAULT).toString(Charsets.UTF_8)
            getMainViewModel()?.openSignup(link, callback)
        }
        setDownloadImageListener { urlEncoded, callback ->
            Timber.tag(tabTag).a("downloadImage")
            val link = Base64.decode(urlEncoded, Base64.DEFAULT).toString(Charsets.UTF_8)
            getMainViewModel()?.showDialog(link, callback)
        }
        setShowToastListener { toastMessage, closeOnBack ->
            Timber.tag(tabTag).a("showToast")
            val message = Base64.decode(toastMessage, Base64.DEFAULT).toString(Charsets.UTF_8)
            getMainViewModel()?.saveUserData(message, closeOnBack)
        }
        setImportContactsListener { contactInfo ->
            Timber.tag(tabTag).a("appImportContacts")
            getMainViewModel()?.openUrl(contactInfo)
        }
        setOpenAppSettingsListener {
            Timber.tag(tabTag).a("appOpenApplicationDetailsSettings")
            getMainScreen()?.getHostActivity()?.let { activity ->
                activity.openApplicationDetailsSettings()
            }
        }
        setGeolocateListener {
            Timber.tag(tabTag).a("geolocate")
            getMainViewModel()?.hideBubble()
        }
        setGoToTopListener {
            Timber.tag(tabTag).a("appWebViewGoToTop")
            getMainViewModel()?.hideLoading()
        }
        setPageClosedListener {
            Timber.tag(tabTag).a("pageClosed")
            getMainViewModel()?.selectTab(getWebViewModel().getPosition())
        }
        setCreateDiscussionListener { typeBase64 ->
            Timber.tag(tabTag).a("createDiscussion")
            val type = Base64.decode(typeBase64, Base64.DEFAULT).toString(Charsets.UTF_8)
            getMainViewModel()?.showSnackbar(type)
        }
        setOpenConsentListener {
            Timber.tag(tabTag).a("openConsent")
            getMainViewModel()?.finishActivity()
        }
        setPostSignupLayerListener { userNameBase64 ->
            Timber.tag(tabTag).a("showPostSignupLayer")
            val userName = Base64.decode(userNameBase64, Base64.DEFAULT).toString(Charsets.UTF_8)
            getMainViewModel()?.showUserName(userName)
        }
        setHappyMomentListener { message, callback, temporaryPath ->
            Timber.tag(tabTag).a("happyMoment")
            val path = temporaryPath?.let {
                Base64.decode(it, Base64.DEFAULT).toString(Charsets.UTF_8)
            }
            getMainViewModel()?.showConfirmation(message, callback, path)
        }
        setShareContentListener { content, title, subject ->
            Timber.tag(tabTag).a("shareContent")
            getMainViewModel()?.openSocialLink(content, "text/plain", title ?: "", subject)
        }
        setNavBarListener { dataEncoded ->
            Timber.tag(tabTag).a("navBarActionItem")
            val javascript = Base64.decode(dataEncoded, Base64.DEFAULT).toString(Charsets.UTF_8)
            getWebViewModel().evaluateJs(javascript)
        }
        setContactListener { status ->
            Timber.tag(tabTag).a("backNavigation")
            getWebViewModel().setSwipeRefreshEnabled(status)
        }
    }
}
