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
                Timber.tag(tabTag).d("appInitPusher")
                getMainViewModel()?.getChatController()?.trackNumericEvent(tracker, action, time, currentId)
            } else {
                Timber.tag(tabTag).d("appInitPusher (Not active)")
            }
        }
        setLoginListener { type, track, stay ->
            if (isActive()) {
                Timber.tag(tabTag).d("appTriggerPusher")
                getMainViewModel()?.getChatController()?.trackEvent(type, track, stay, "1")
            }
        }
        setPusherVisibilityListener { pusherId, timestamp ->
            Timber.tag(tabTag).d("appMinimizePusher")
            getMainViewModel()?.getChatController()?.setChatOpened(pusherId, timestamp)
        }
        setPusherStateListener { pusherId, timestamp ->
            Timber.tag(tabTag).d("appClosePusher")
            getMainViewModel()?.getChatController()?.setUnreadCount(pusherId, timestamp)
        }
        setTabChangeListener { newTabNumber ->
            Timber.tag(tabTag).d("appHideAndClosePusher")
            getMainViewModel()?.getChatController()?.openChatAt(newTabNumber)
        }
        setScrollListener { newMessage, pusherId, timestamp ->
            if (isActive() && getMainViewModel()?.getChatController()?.isDialogShowing() != true) {
                Timber.tag(tabTag).d("appMessagePusher")
                getMainViewModel()?.getChatController()?.onChatMessage(newMessage, pusherId, timestamp)
            } else
                Timber.tag(tabTag).d("appMessagePusher (Not applying)")
            getMainViewModel()?.getChatController()?.setLastMessageId(timestamp)
        }
        setLoginCallback {
            Timber.tag(tabTag).d("appDeactivatePusher")
            getMainViewModel()?.getChatController()?.hideChat()
        }
        setReloadListener {
            Timber.tag(tabTag).d("appHidePusher")
            getMainViewModel()?.getChatController()?.clearEvents()
        }
        setJsEventListener { scriptType, scriptContent ->
            Timber.tag(tabTag).d("appRunJavascriptPusher")
            getMainViewModel()?.getChatController()?.runJavascript(scriptType, scriptContent)
        }
        setEventListener { userId, script ->
            Timber.tag(tabTag).d("openConcierge")
            getMainViewModel()?.getChatController()?.setPendingOpen()
            if (!userId.isNullOrEmpty())
                getChatManager().setUserId(userId)
            getMainScreen()?.getHostActivity()?.runOnUiThread {
                getMainViewModel()?.getChatController()?.openChatWithScript(script)
            }
        }
        setResumeListener {
            Timber.tag(tabTag).d("googleLogin")
            getMainViewModel()?.googleLogin()
        }
        setGoogleLoginWithCallbackListener { callName ->
            Timber.tag(tabTag).d("googleLoginWithCallback")
            getMainViewModel()?.googleLoginWithCallback(callName)
        }
        setRefreshListener {
            Timber.tag(tabTag).d("appFacebookLogin")
            getMainViewModel()?.appFacebookLogin()
        }
        setPageLoadListener { callName ->
            Timber.tag(tabTag).d("facebookLoginWithCallback")
            getMainViewModel()?.facebookLoginWithCallback(callName)
        }
        setNavigationListener { isLoggedIn ->
            Timber.tag(tabTag).d("isLogged: $isLoggedIn")
            getMainViewModel()?.getUserState()?.updateLoginState(isLoggedIn, false)
        }
        setSessionListener { id ->
            Timber.tag(tabTag).d("onGUIDReceived")
            getMainViewModel()?.onGUIDReceived(id)
        }
        setLoadListener { profileBase64 ->
            Timber.tag(tabTag).d("openLogin")
            val profileData = Base64.decode(profileBase64, Base64.DEFAULT).toString(Charsets.UTF_8)
            getMainViewModel()?.updateProfile(false, profileData, "web")
        }
        setSignUpListener { profileBase64 ->
            Timber.tag(tabTag).d("openSignUp")
            val profileData = Base64.decode(profileBase64, Base64.DEFAULT).toString(Charsets.UTF_8)
            getMainViewModel()?.updateProfile(true, profileData, "web")
        }
        setPusherMessageListener { version, deepLink ->
            Timber.tag(tabTag).d("trackNative")
            deepLink?.let {
                val deepLinkDecoded = Base64.decode(deepLink, Base64.DEFAULT).toString(Charsets.UTF_8)
                getMainViewModel()?.openDeepLink(deepLinkDecoded)
            }
        }
        setJavascriptListener { template, javascript, category ->
            val javascriptDecoded = Base64.decode(javascript, Base64.DEFAULT).toString(Charsets.UTF_8)
            Timber.tag(tabTag).d("appJavascript. Action: $template, javascript: $javascriptDecoded, icon: $category")
            getMainViewModel()?.loadWebPage(template, javascriptDecoded, category, isActive(), getWebViewModel().jsInterfaceManager)
        }
        setLinkingListener { template, url, category ->
            val urlDecoded = Base64.decode(url, Base64.DEFAULT).toString(Charsets.UTF_8)
            Timber.tag(tabTag).d("appLinking. Action: $template, url: $urlDecoded, icon: $category")
            getMainViewModel()?.openWebView(template, urlDecoded, category, isActive(), getWebViewModel().jsInterfaceManager)
        }
        setPushNotificationListener { title, description, time ->
            Timber.tag(tabTag).d("createPushNotification")
            getMainViewModel()?.trackEvent(title, description, time)
        }
        setUploaderListener { title, category, image ->
            Timber.tag(tabTag).d("uploader")
            getMainViewModel()?.showAlert(title, category, image)
        }
        setGalleryListener { type, jsCallback ->
            Timber.tag(tabTag).d("appGallery")
            ((getMainViewModel()?.getCurrentScreen() as? ViewModelScreen)
                ?.getScreenActivity()
                ?.let { hostActivity ->
                    getGalleryManager().onGalleryEvent(type, jsCallback, hostActivity)
                }
                )
        }
        setStatsListener { urlBase64, localData ->
            Timber.tag(tabTag).d("appStats")
            getMainViewModel()?.getUserState()?.handleWebMessage(urlBase64, localData)
        }
        setAppForceImportContactsListener { force, landing ->
            Timber.tag(tabTag).d("appForceImportContacts")
            getMainViewModel()?.showPage(force, landing)
        }
        setGuestLayerListener { type, mode ->
            Timber.tag(tabTag).d("appShowGuestLayer")
            getMainViewModel()?.setSwipeRefresh(type != 0)
        }
        setJsVariableListener { url, view ->
            Timber.tag(tabTag).d("getJSVariable")
            getMainViewModel()?.openTab(url, view, getWebViewModel().getPosition())
        }
        setShareListener { contentBase64, shareIt ->
            Timber.tag(tabTag).d("appShare")
            getMainViewModel()?.showErrorMessage(contentBase64, shareIt)
        }
        setShowBarsListener { show, hide ->
            Timber.tag(tabTag).d("showBars")
            getMainViewModel()?.showInfo(show, hide)
        }
        setShareInstagramListener { urlEncoded, callback ->
            Timber.tag(tabTag).d("shareInstagram")
            val link = Base64.decode(urlEncoded, Base64.DEFAULT).toString(Charsets.UTF_8)
            getMainViewModel()?.openSignup(link, callback)
        }
        setDownloadImageListener { urlEncoded, callback ->
            Timber.tag(tabTag).d("downloadImage")
            val link = Base64.decode(urlEncoded, Base64.DEFAULT).toString(Charsets.UTF_8)
            getMainViewModel()?.showDialog(link, callback)
        }
        setShowToastListener { toastMessage, closeOnBack ->
            Timber.tag(tabTag).d("showToast")
            val message = Base64.decode(toastMessage, Base64.DEFAULT).toString(Charsets.UTF_8)
            getMainViewModel()?.saveUserData(message, closeOnBack)
        }
        setImportContactsListener { contactInfo ->
            Timber.tag(tabTag).d("appImportContacts")
            getMainViewModel()?.openUrl(contactInfo)
        }
        setOpenAppSettingsListener {
            Timber.tag(tabTag).d("appOpenApplicationDetailsSettings")
            getMainScreen()?.getHostActivity()?.let { activity ->
                activity.openApplicationDetailsSettings()
            }
        }
        setGeolocateListener {
            Timber.tag(tabTag).d("geolocate")
            getMainViewModel()?.hideBubble()
        }
        setGoToTopListener {
            Timber.tag(tabTag).d("appWebViewGoToTop")
            getMainViewModel()?.hideLoading()
        }
        setPageClosedListener {
            Timber.tag(tabTag).d("pageClosed")
            getMainViewModel()?.selectTab(getWebViewModel().getPosition())
        }
        setCreateDiscussionListener { typeBase64 ->
            Timber.tag(tabTag).d("createDiscussion")
            val type = Base64.decode(typeBase64, Base64.DEFAULT).toString(Charsets.UTF_8)
            getMainViewModel()?.showSnackbar(type)
        }
        setOpenConsentListener {
            Timber.tag(tabTag).d("openConsent")
            getMainViewModel()?.finishActivity()
        }
        setPostSignupLayerListener { userNameBase64 ->
            Timber.tag(tabTag).d("showPostSignupLayer")
            val userName = Base64.decode(userNameBase64, Base64.DEFAULT).toString(Charsets.UTF_8)
            getMainViewModel()?.showUserName(userName)
        }
        setHappyMomentListener { message, callback, temporaryPath ->
            Timber.tag(tabTag).d("happyMoment")
            val path = temporaryPath?.let {
                Base64.decode(it, Base64.DEFAULT).toString(Charsets.UTF_8)
            }
            getMainViewModel()?.showConfirmation(message, callback, path)
        }
        setShareContentListener { content, title, subject ->
            Timber.tag(tabTag).d("shareContent")
            getMainViewModel()?.openSocialLink(content, "text/plain", title ?: "", subject)
        }
        setNavBarListener { dataEncoded ->
            Timber.tag(tabTag).d("navBarActionItem")
            val javascript = Base64.decode(dataEncoded, Base64.DEFAULT).toString(Charsets.UTF_8)
            getWebViewModel().evaluateJs(javascript)
        }
        setContactListener { status ->
            Timber.tag(tabTag).d("backNavigation")
            getWebViewModel().setSwipeRefreshEnabled(status)
        }
    }
}
