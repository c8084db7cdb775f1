/*
 * Bridges JavaScript in a WebView to native code: each @JavascriptInterface method can be called
 * from page script and either invokes a nullable listener, posts an event to the shared
 * EventsStore, or defers through super to a default body in one of the four implemented JavaScript
 * interfaces. The owning screen assigns the listener properties; a call whose listener is still
 * null does nothing. Overloads and interface overrides add no logic of their own, so behaviour
 * lives in the listeners, the EventsStore observers and the interface defaults. Every call arrives
 * on the WebView's bridge thread, not the main thread.
 */
package net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes

import android.content.Context
import android.webkit.JavascriptInterface
import com.bravatec.android.lib.base.interfaces.Converter
import net.wellavik.core.core_domain_chat.managers.ChatWidgetManager
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces.LoginJavascriptInterface
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces.PusherJavascriptInterface
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces.SocialLoginJavascriptInterface
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces.TrackingJavascriptInterface
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.ui.views.snackbar.SnackBarConfig

/**
 * appContext and chatStatusManager are kept only to back the context and chatManager properties
 * the interfaces require, and tab is read only to build tabTag.
 */
class WebViewJavascriptProxy(
    private val appContext: Context,
    tab: Int,
    private val sharedEvents: EventsStore,
    private val chatStatusManager: ChatWidgetManager
) : PusherJavascriptInterface, SocialLoginJavascriptInterface,
    LoginJavascriptInterface, TrackingJavascriptInterface, Converter {

    /**
     * Derived from the tab number, so proxies for different tabs get distinct tags; for example
     * tab 3 gives "JavascriptProxy-WebViewFragment-tab3".
     */
    val tabTag: String = "JavascriptProxy-WebViewFragment-tab$tab"

    /**
     * Every listener and callback starts null and is set by the owner. Reassigning one changes the
     * handler for all later calls from the page, and setting it back to null makes that bridge
     * method a no-op.
     */
    override var googleLoginCallback: (() -> Unit)? = null
    var downloadImageListener: ((data: String?, title: String?) -> Unit)? = null
    var statsListener: ((data: String?, title: String?) -> Unit)? = null
    var shareListener: ((data: String?, title: String?) -> Unit)? = null
    var shareInstagramListener: ((data: String?, title: String?) -> Unit)? = null
    var jsVariableListener: ((data: String?, title: String?) -> Unit)? = null
    var appImportContactsListener: ((data: String?) -> Unit)? = null
    var appForceImportContactsListener: ((data: String?, title: String?) -> Unit)? = null
    var uploaderListener: ((data: String?, title: String?, origin: String?) -> Unit)? = null
    var javascriptListener: ((data: String?, title: String?, origin: String?) -> Unit)? = null
    /**
     * Members marked override are declared by the implemented interfaces; the plain var listeners
     * are invoked only from methods of this class.
     */
    override var initPusherCallback: ((data: String?, title: String?, index: Int, origin: String?) -> Unit)? = null
    override var runJavascriptCallback: ((data: String?, title: String?) -> Unit)? = null
    override var openConciergeCallback: ((data: String?, title: String?) -> Unit)? = null
    var showToastListener: ((data: String?, title: String?) -> Unit)? = null
    var showBarsListener: ((data: String?, title: String?) -> Unit)? = null
    var shareContentListener: ((textToShare: String?, data: String?, title: String?) -> Unit)? = null
    override var googleLoginWithCallback: ((data: String?) -> Unit)? = null
    override var hidePusherCallback: (() -> Unit)? = null
    override var deactivateCallback: (() -> Unit)? = null
    override var triggerPusherCallback: ((data: String?, title: String?, flag: Boolean) -> Unit)? = null
    var galleryListener: ((data: String?, title: String?) -> Unit)? = null
    /**
     * Unlike most listeners, type is non-null here, and the happyMoment overloads below always
     * supply it.
     */
    var happyMomentListener: ((type: String, data: String?, title: String?) -> Unit)? = null
    var checklistListener: ((id: String?, flag: Boolean) -> Unit)? = null
    var createDiscussionListener: ((vendorId: String?) -> Unit)? = null
    var guestLayerListener: ((index: Int, flag: Boolean) -> Unit)? = null
    override var minimizePusherCallback: ((index: Int, flag: Boolean) -> Unit)? = null
    override var closePusherCallback: ((index: Int, flag: Boolean) -> Unit)? = null
    override var hideAndClosePusherCallback: ((index: Int) -> Unit)? = null
    var pageClosedListener: (() -> Unit)? = null
    var openConsentListener: (() -> Unit)? = null
    override var isLoggedCallback: ((data: String?) -> Unit)? = null
    override var guidReceivedCallback: ((data: String?) -> Unit)? = null
    override var verificaSessionCallback: ((data: String?) -> Unit)? = null
    override var openLoginCallback: ((data: String?) -> Unit)? = null
    override var openSignUpCallback: ((data: String?) -> Unit)? = null
    override var messagePusherCallback: ((data: String?, index: Int, origin: Int) -> Unit)? = null
    var visitedRealWeddingListener: ((vendorId: String?) -> Unit)? = null
    var vendorBookedListener: ((vendorId: String?, event: Boolean) -> Unit)? = null
    /**
     * name is non-null and is forwarded unchanged from showPostSignupLayer.
     */
    var postSignupLayerListener: ((name: String) -> Unit)? = null
    var linkingListener: ((data: String?, title: String?, origin: String?) -> Unit)? = null
    var pushNotificationListener: ((data: String?, title: String?, origin: String?) -> Unit)? = null
    var navBarListener: ((dataEncoded: String) -> Unit)? = null
    var backNavigationListener: ((enabled: Boolean) -> Unit)? = null
    var geolocateListener: (() -> Unit)? = null
    var openAppSettingsListener: (() -> Unit)? = null
    var goToTopListener: (() -> Unit)? = null
    override var trackNativeCallback: ((data: String?, title: String?) -> Unit)? = null
    override var appFacebookLoginCallback: (() -> Unit)? = null
    override var facebookLoginWithCallback: ((data: String?) -> Unit)? = null

    /**
     * Kotlin interfaces can't hold state, so the interface defaults reach the constructor's
     * context through this property.
     */
    override val context: Context
        get() = appContext

    /**
     * Gives the interface defaults the chat manager passed into the constructor.
     */
    override val chatManager: ChatWidgetManager
        get() = chatStatusManager

    /**
     * Like every bridge method, this runs on the WebView's bridge thread, so goToTopListener must
     * move any view work to the main thread itself.
     */
    @JavascriptInterface
    fun appWebViewGoToTop() {
        goToTopListener?.invoke()
    }

    @JavascriptInterface
    fun appImportContacts(data: String?) {
        // data is forwarded as given, null included.
        appImportContactsListener?.invoke(data)
    }

    // Shorter overloads stand in for default arguments, which JavaScript callers can't use
    @JavascriptInterface
    fun appImportContacts() {
        appImportContacts(null)
    }

    @JavascriptInterface
    fun appForceImportContacts(data: String?, title: String?) {
        // Both values pass through unchanged; the one-argument overload below sends a null title.
        appForceImportContactsListener?.invoke(data, title)
    }

    @JavascriptInterface
    fun appForceImportContacts(data: String?) {
        appForceImportContacts(data, null)
    }

    /**
     * The WebView bridge tells same-named methods apart by argument count, which is why each
     * overload here takes a different number of parameters. This form sets origin to an empty
     * string.
     */
    @JavascriptInterface
    fun showSnackBar(title: String, data: String?, type: String) {
        showSnackBar(title, data, type, "")
    }

    /**
     * Builds a SnackBarConfig from the four values, serialises it with convertToJsonRaw and posts
     * the resulting JSON, wrapped in a ConsumableEvent, to the message-text channel of
     * sharedEvents. No listener is involved, so it works even when the owner assigned none.
     */
    @JavascriptInterface
    fun showSnackBar(title: String, data: String?, type: String, origin: String) {
        val snackBarConfig = SnackBarConfig(title, data, type, origin).convertToJsonRaw
        sharedEvents.getMessageText().postValue(ConsumableEvent(snackBarConfig))
    }

    @JavascriptInterface
    fun showSnackBar(title: String, data: String?) {
        // For example showSnackBar("Saved", null) becomes showSnackBar("Saved", null, "default",
        // "").
        showSnackBar(title, data, "default", "")
    }

    @JavascriptInterface
    fun shareContent(textToShare: String, data: String?) {
        // Supplies a null title and lands in shareContentListener through the three-argument form.
        shareContent(textToShare, data, null)
    }

    @JavascriptInterface
    fun showBottomAlert(data: String?, title: String?, origin: String?) {
        // orEmpty turns each null into an empty string, so observers of the contact-details
        // channel always get three non-null strings; for example (null, "Call", null) posts
        // Triple("", "Call", "").
        sharedEvents.getContactDetails().postValue(
            ConsumableEvent(Triple(data.orEmpty(), title.orEmpty(), origin.orEmpty()))
        )
    }

    @JavascriptInterface
    override fun appInitPusher(data: String?, title: String?, index: Int, origin: String?) {
        super.appInitPusher(data, title, index, origin)
    }

    @JavascriptInterface
    override fun appOpenPusher() {
        super.appOpenPusher()
    }

    @JavascriptInterface
    fun appLinking(data: String?, title: String?, origin: String?) {
        linkingListener?.invoke(data, title, origin)
    }

    @JavascriptInterface
    fun createPushNotification(data: String?, title: String?, origin: String?) {
        pushNotificationListener?.invoke(data, title, origin)
    }

    @JavascriptInterface
    fun navBarActionItem(dataEncoded: String) {
        navBarListener?.invoke(dataEncoded)
    }

    @JavascriptInterface
    fun showBars(data: String?) {
        // Fills the title slot with "both" and reaches showBarsListener through the two-argument
        // overload.
        showBars(data, "both")
    }

    @JavascriptInterface
    fun getJSVariable(data: String?, title: String?) {
        jsVariableListener?.invoke(data, title)
    }

    @JavascriptInterface
    fun geolocate() {
        geolocateListener?.invoke()
    }

    @JavascriptInterface
    fun appOpenApplicationDetailsSettings() {
        openAppSettingsListener?.invoke()
    }

    @JavascriptInterface
    fun appShare(data: String?, title: String?) {
        shareListener?.invoke(data, title)
    }

    @JavascriptInterface
    fun shareInstagram(data: String?, type: String) {
        // The type argument travels in the listener's title slot.
        shareInstagramListener?.invoke(data, type)
    }

    @JavascriptInterface
    fun downloadImage(data: String?, type: String) {
        // As with shareInstagram, type is handed over in the title position.
        downloadImageListener?.invoke(data, type)
    }

    @JavascriptInterface
    fun appStats(data: String?, title: String?) {
        statsListener?.invoke(data, title)
    }

    @JavascriptInterface
    fun appGallery(data: String?, title: String?) {
        galleryListener?.invoke(data, title)
    }

    @JavascriptInterface
    fun appJavascript(data: String?, title: String?, origin: String?) {
        // data, title and origin reach javascriptListener unchanged, nulls included.
        javascriptListener?.invoke(data, title, origin)
    }

    @JavascriptInterface
    fun uploader(data: String?, title: String?, origin: String?) {
        // Arguments pass straight to uploaderListener; with no listener set the upload request is
        // dropped.
        uploaderListener?.invoke(data, title, origin)
    }

    @JavascriptInterface
    override fun openSignUp(data: String?) {
        super.openSignUp(data)
    }

    @JavascriptInterface
    override fun openLogin(data: String?) {
        super.openLogin(data)
    }

    @JavascriptInterface
    override fun isLogged(data: String?) {
        super.isLogged(data)
    }

    @JavascriptInterface
    override fun onGUIDReceived(data: String?) {
        super.onGUIDReceived(data)
    }

    @JavascriptInterface
    override fun onVerificaComSessionResult(data: String?) {
        super.onVerificaComSessionResult(data)
    }

    @JavascriptInterface
    fun showToast(data: String?) {
        // Sends a null title through the two-argument form.
        showToast(data, null)
    }

    @JavascriptInterface
    fun showToast(data: String?, title: String?) {
        showToastListener?.invoke(data, title)
    }

    @JavascriptInterface
    fun happyMoment(type: String) {
        // The missing data and title are passed on as null, so the listener always sees three
        // arguments.
        happyMoment(type, null, null)
    }

    @JavascriptInterface
    fun happyMoment(type: String, data: String?) {
        happyMoment(type, data, null)
    }

    @JavascriptInterface
    fun happyMoment(type: String, data: String?, title: String?) {
        happyMomentListener?.invoke(type, data, title)
    }

    @JavascriptInterface
    fun shareContent(textToShare: String, data: String?, title: String?) {
        // textToShare is non-null, while data and title may be null.
        shareContentListener?.invoke(textToShare, data, title)
    }

    @JavascriptInterface
    override fun trackNative(data: String?, title: String?) {
        super.trackNative(data, title)
    }

    @JavascriptInterface
    fun showPostSignupLayer(name: String) {
        postSignupLayerListener?.invoke(name)
    }

    @JavascriptInterface
    fun showBars(data: String?, title: String?) {
        showBarsListener?.invoke(data, title)
    }

    @JavascriptInterface
    fun visitedRealWedding(data: String?) {
        visitedRealWeddingListener?.invoke(data)
    }

    @JavascriptInterface
    fun vendorBooked(vendorId: String, event: Boolean) {
        // vendorId arrives non-null but the listener declares it nullable; event is passed through
        // as given.
        vendorBookedListener?.invoke(vendorId, event)
    }

    @JavascriptInterface
    override fun appTriggerPusher(data: String?, title: String?, isActive: Boolean) {
        super.appTriggerPusher(data, title, isActive)
    }

    @JavascriptInterface
    override fun appRunJavascriptPusher(data: String?, title: String?) {
        super.appRunJavascriptPusher(data, title)
    }

    @JavascriptInterface
    override fun appMessagePusher(data: String?, index: Int, origin: Int) {
        super.appMessagePusher(data, index, origin)
    }

    /**
     * Single-argument overload; the two-argument appMinimizePusher further down is a separate
     * entry point because the bridge matches on argument count.
     */
    @JavascriptInterface
    override fun appMinimizePusher(type: Int) {
        super.appMinimizePusher(type)
    }

    @JavascriptInterface
    override fun appHidePusher() {
        super.appHidePusher()
    }

    @JavascriptInterface
    override fun openConcierge(data: String?, title: String?) {
        super.openConcierge(data, title)
    }

    @JavascriptInterface
    fun updateChecklist(id: String, flag: Boolean) {
        // id is non-null here even though checklistListener accepts null.
        checklistListener?.invoke(id, flag)
    }

    @JavascriptInterface
    fun createDiscussion(data: String?) {
        createDiscussionListener?.invoke(data)
    }

    @JavascriptInterface
    fun appShowGuestLayer(index: Int, flag: Boolean) {
        // index and flag are forwarded unchanged to guestLayerListener.
        guestLayerListener?.invoke(index, flag)
    }

    @JavascriptInterface
    fun backNavigation(flag: Boolean) {
        // flag becomes the listener's enabled value.
        backNavigationListener?.invoke(flag)
    }

    @JavascriptInterface
    fun pageClosed() {
        // Invoked when the page reports it has closed; only pageClosedListener reacts.
        pageClosedListener?.invoke()
    }

    @JavascriptInterface
    override fun appDeactivatePusher() {
        super.appDeactivatePusher()
    }

    @JavascriptInterface
    override fun appHideAndClosePusher(type: Int) {
        // Takes one Int, like appMinimizePusher(type), and hands it to the interface default.
        super.appHideAndClosePusher(type)
    }

    @JavascriptInterface
    override fun appClosePusher(index: Int, flag: Boolean) {
        // Same signature as the two-argument appMinimizePusher, but reaches a different interface
        // default.
        super.appClosePusher(index, flag)
    }

    @JavascriptInterface
    override fun appMinimizePusher(index: Int, flag: Boolean) {
        super.appMinimizePusher(index, flag)
    }

    @JavascriptInterface
    override fun googleLogin() {
        // Social login entry points carry no logic here; the interface defaults decide what
        // happens next.
        super.googleLogin()
    }

    @JavascriptInterface
    override fun appFacebookLogin() {
        super.appFacebookLogin()
    }

    @JavascriptInterface
    override fun googleLoginWithCallback() {
        // Zero- and one-argument forms let a page call with or without a url; both go to interface
        // defaults.
        super.googleLoginWithCallback()
    }

    @JavascriptInterface
    override fun googleLoginWithCallback(url: String) {
        super.googleLoginWithCallback(url)
    }

    @JavascriptInterface
    override fun facebookLoginWithCallback() {
        // Mirrors the Google pair: one overload without a url and one with it.
        super.facebookLoginWithCallback()
    }

    @JavascriptInterface
    override fun facebookLoginWithCallback(url: String) {
        super.facebookLoginWithCallback(url)
    }

    @JavascriptInterface
    fun openConsent() {
        // Takes no arguments; only openConsentListener reacts, and nothing happens if it is unset.
        openConsentListener?.invoke()
    }
}
