/*
 * Lets any implementer route a ChatJavascriptInterface's callbacks to its chat handler, user-state
 * handler and optional native-tracking hook. Calling setupJsInterface on an interface instance
 * overwrites each callback property with a lambda that logs a Timber debug line under proxyTag and
 * then forwards the arguments. Events that arrive before the call reach whatever callbacks were
 * set earlier.
 */
package net.wellavik.launcher.views.dialogs

import android.util.Base64
import net.wellavik.launcher.presentation.screens.main.chat.ChatView
import net.wellavik.launcher.presentation.screens.main.userstate.UserStateManager
import net.wellavik.launcher.presentation.screens.webview.javascriptinterface.classes.ChatJavascriptInterface
import timber.log.Timber

interface WebPusherBridge {
    val chatHandler: ChatView
    val userStateHandler: UserStateManager
    val onTrackNative: ((String) -> Unit)?

    fun ChatJavascriptInterface.setupJsInterface() {
        // All four arguments are ignored; the event only marks the chat pending open.
        initPusherCallback = { _, _, _, _ ->
            Timber.tag(proxyTag).d("appInitPusher")
            chatHandler.setPendingOpen()
        }
        // Null v and n become empty strings for trackEvent, while l passes through unchanged and
        // the last argument is always "1".
        triggerPusherCallback = { v, n, l ->
            Timber.tag(proxyTag).d("appTriggerPusher")
            chatHandler.setPendingOpen()
            chatHandler.trackEvent(v.orEmpty(), n.orEmpty(), l, "1")
            chatHandler.setPendingOpen()
        }
        minimizePusherCallback = { v, n ->
            Timber.tag(proxyTag).d("appMinimizePusher")
            chatHandler.setChatOpened(v, n)
        }
        closePusherCallback = { v, n ->
            Timber.tag(proxyTag).d("appClosePusher")
            chatHandler.setUnreadCount(v, n)
        }
        hideAndClosePusherCallback = {
            Timber.tag(proxyTag).d("appHideAndClosePusher")
            chatHandler.openChatAt(it)
        }
        deactivateCallback = {
            Timber.tag(proxyTag).d("appDeactivatePusher")
            chatHandler.hideChat()
        }
        runJavascriptCallback = { n, _ ->
            Timber.tag(proxyTag).d("appRunJavascriptPusher")
            chatHandler.openChatWithScript(n)
        }
        isLoggedCallback = { isLogged ->
            Timber.tag(proxyTag).d("isLogged")
            // The third argument is left at its default value
            userStateHandler.isLogged(isLogged.orEmpty(), false)
        }
        // channel is unused and a null payload is dropped; otherwise the Base64 text is decoded
        // and read as UTF-8 before reaching onTrackNative, which may itself be null.
        trackNativeCallback = { channel, base64Payload ->
            Timber.tag(proxyTag).d("trackNative")
            if (base64Payload != null) {
                val decodedData = Base64.decode(base64Payload, Base64.DEFAULT)
                onTrackNative?.invoke(String(decodedData))
            }
        }
    }
}
