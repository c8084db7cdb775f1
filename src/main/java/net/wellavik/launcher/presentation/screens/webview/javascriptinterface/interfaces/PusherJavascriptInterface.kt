/*
 * Passes chat-widget commands from page JavaScript to native code. Each method first calls
 * setBotCanBeShown on chatManager with context, then hands its arguments unchanged to an optional
 * callback. Trigger, open, run-script, message, init and minimize set the flag to true. Close,
 * hide, hide-and-close and deactivate set it to false. A null callback leaves only the flag
 * change.
 */
package net.wellavik.launcher.presentation.screens.webview.javascriptinterface.interfaces

import android.content.Context
import android.webkit.JavascriptInterface
import net.wellavik.core.core_domain_chat.managers.ChatWidgetManager
import timber.log.Timber

interface PusherJavascriptInterface {
    /**
     * A getter because an interface property cannot hold a backing field; it is used only as the
     * Timber tag in appOpenPusher.
     */
    private val logTag: String
        get() = "JavascriptProxy-JavascriptProxyPusher"

    /**
     * Implementers must supply chatManager and context, since every bridge method below needs both
     * before it reaches a callback.
     */
    val chatManager: ChatWidgetManager
    val context: Context

    val triggerPusherCallback: ((String?, String?, Boolean) -> Unit)?
    val openConciergeCallback: ((String?, String?) -> Unit)?
    val initPusherCallback: ((String?, String?, Int, String?) -> Unit)?
    val minimizePusherCallback: ((Int, Boolean) -> Unit)?
    val closePusherCallback: ((Int, Boolean) -> Unit)?
    val messagePusherCallback: ((String?, Int, Int) -> Unit)?
    val hidePusherCallback: (() -> Unit)?
    val hideAndClosePusherCallback: ((Int) -> Unit)?
    val runJavascriptCallback: ((String?, String?) -> Unit)?
    val deactivateCallback: (() -> Unit)?

    @JavascriptInterface
    fun openConcierge(categoryId: String?, categorySection: String?) {
        openConciergeCallback?.invoke(categoryId, categorySection)
    }

    // Trigger Pusher
    @JavascriptInterface
    fun appTriggerPusher(
        label: String?,
        message: String?,
        isFromDinamic: Boolean
    ) {
        chatManager.setBotCanBeShown(context, true)
        triggerPusherCallback?.invoke(label, message, isFromDinamic)
    }

    // Open Pusher
    @JavascriptInterface
    fun appOpenPusher() {
        // This method has no callback: it only allows the bot to be shown and logs the call.
        chatManager.setBotCanBeShown(context, true)
        Timber.tag(logTag).d("appOpenPusher")
    }

    // Run Javascript
    @JavascriptInterface
    fun appRunJavascriptPusher(
        script: String?,
        message: String?
    ) {
        chatManager.setBotCanBeShown(context, true)
        runJavascriptCallback?.invoke(script, message)
    }

    // Close Pusher
    @JavascriptInterface
    fun appClosePusher(delaySeconds: Int, sendCloseEvent: Boolean) {
        // The bot is marked as not showable before the callback receives the delay and whether to
        // send a close event.
        chatManager.setBotCanBeShown(context, false)
        closePusherCallback?.invoke(delaySeconds, sendCloseEvent)
    }

    // Send Mesage Pusher
    @JavascriptInterface
    fun appMessagePusher(message: String?, messageType: Int, delaySeconds: Int) {
        chatManager.setBotCanBeShown(context, true)
        messagePusherCallback?.invoke(message, messageType, delaySeconds)
    }

    // Init Pusher
    @JavascriptInterface
    fun appInitPusher(
        message: String?,
        id: String?,
        delaySeconds: Int,
        sender: String?
    ) {
        chatManager.setBotCanBeShown(context, true)
        initPusherCallback?.invoke(message, id, delaySeconds, sender)
    }

    // Minimize Pusher
    @JavascriptInterface
    fun appMinimizePusher(id: Int, sendMinimizeEvent: Boolean) {
        chatManager.setBotCanBeShown(context, true)
        minimizePusherCallback?.invoke(id, sendMinimizeEvent)
    }

    /**
     * Overload for pages that pass only the id; it forwards sendMinimizeEvent as true and sets the
     * flag to true, as the two-argument form does.
     */
    @JavascriptInterface
    fun appMinimizePusher(id: Int) {
        chatManager.setBotCanBeShown(context, true)
        minimizePusherCallback?.invoke(id, true)
    }


    // Hide Pusher
    @JavascriptInterface
    fun appHidePusher() {
        // Hiding clears the flag even though hidePusherCallback takes no arguments, so the flag
        // change happens whether or not a callback is set.
        chatManager.setBotCanBeShown(context, false)
        hidePusherCallback?.invoke()
    }

    // Hide And Close Pusher
    @JavascriptInterface
    fun appHideAndClosePusher(delayInSeconds: Int) {
        chatManager.setBotCanBeShown(context, false)
        hideAndClosePusherCallback?.invoke(delayInSeconds)
    }

    // Deactivate Pusher
    @JavascriptInterface
    fun appDeactivatePusher() {
        chatManager.setBotCanBeShown(context, false)
        deactivateCallback?.invoke()
    }

}
