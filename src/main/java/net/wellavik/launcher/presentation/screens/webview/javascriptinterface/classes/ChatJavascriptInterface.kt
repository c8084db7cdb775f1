/*
 * Gathers, in one object, the state that three JavaScript interface contracts ask for: an
 * application context, a ChatWidgetManager and one nullable callback slot for each override. Every
 * slot is a var that starts as null, so the holder of the instance assigns the ones it needs after
 * construction and leaves the rest unset.
 */
package net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes

import android.content.Context
import net.wellavik.core.core_domain_chat.managers.ChatWidgetManager
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces.LoginJavascriptInterface
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces.PusherJavascriptInterface
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces.TrackingJavascriptInterface

class ChatJavascriptInterface(
    val appContext: Context,
    val chatStatusManager: ChatWidgetManager,
) : PusherJavascriptInterface,
    LoginJavascriptInterface,
    TrackingJavascriptInterface {

    /**
     * The getter returns the appContext constructor argument under the name the interfaces
     * require, so both names refer to the same object.
     */
    override val context: Context
        get() = appContext

    override val chatManager: ChatWidgetManager
        get() = chatStatusManager

    /**
     * The slots from here through guidReceivedCallback take nullable strings: one each, except
     * openConciergeCallback, which takes two.
     */
    override var openLoginCallback: ((String?) -> Unit)? = null

    override var openSignUpCallback: ((String?) -> Unit)? = null

    override var isLoggedCallback: ((String?) -> Unit)? = null

    override var verificaSessionCallback: ((String?) -> Unit)? = null

    override var openConciergeCallback: ((String?, String?) -> Unit)? = null

    override var guidReceivedCallback: ((String?) -> Unit)? = null

    override var trackNativeCallback: ((String?, String?) -> Unit)? = null

    /**
     * It takes three nullable strings and an Int, in that order, and stays null until it is
     * assigned.
     */
    override var initPusherCallback: ((String?, String?, Int, String?) -> Unit)? = null

    override var minimizePusherCallback: ((Int, Boolean) -> Unit)? = null

    override var triggerPusherCallback: ((String?, String?, Boolean) -> Unit)? = null

    override var closePusherCallback: ((Int, Boolean) -> Unit)? = null

    override var hideAndClosePusherCallback: ((Int) -> Unit)? = null

    override var messagePusherCallback: ((String?, Int, Int) -> Unit)? = null

    /**
     * Like hidePusherCallback, this slot takes no arguments.
     */
    override var deactivateCallback: (() -> Unit)? = null

    override var hidePusherCallback: (() -> Unit)? = null

    override var runJavascriptCallback: ((String?, String?) -> Unit)? = null

    // Tag identifying this JavaScript proxy.
    val proxyTag = "JavascriptProxy-Chat"
}
