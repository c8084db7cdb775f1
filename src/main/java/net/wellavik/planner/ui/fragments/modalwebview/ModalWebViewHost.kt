/*
 * Provides default handlers that turn page messages into posts on the app EventsStore.
 * Implementers supply the store, the banner flag and the log tag. onPageClosed posts a visibility
 * event. onShowToast decodes Base64 UTF-8 text and posts a custom toast only for one message type,
 * and only while the banner is enabled. Both handlers log through Timber under logTag.
 */
package net.wellavik.planner.ui.fragments.modalwebview

import android.util.Base64
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libraries.lib_events.model.ToastConfig
import net.wellavik.libraries.lib_events.model.ToastType
import net.wellavik.planner.ui.ColorResources
import net.wellavik.planner.ui.DrawableResources
import timber.log.Timber

interface ModalWebViewHost {
        val isBannerEnabled: Boolean
        val events: EventsStore
        val logTag: String

        fun onPageClosed() {
                // The value is posted rather than set because the bridge calls this from a WebView
                // background thread.
                events.isVisibilityChanged().postValue(ConsumableEvent(true))
                Timber.tag(logTag).d("pageClosed")
        }

        fun onShowToast(messageEncoded: String, type: String?) {
                // The page sends the toast text Base64-encoded
                val message = String(Base64.decode(messageEncoded, Base64.DEFAULT), Charsets.UTF_8)
                // Both conditions must hold. A null type or a disabled banner means the message is
                // only logged.
                if (isBannerEnabled && type == "inboxMessagesVendorsSent") {
                        events.toastConfig.postValue(
                                ConsumableEvent(
                                        ToastConfig(
                                                ToastType.CUSTOM,
                                                ColorResources.toastBackground,
                                                ColorResources.toastText,
                                                DrawableResources.toastIcon,
                                                message,
                                                true,
                                        )
                                )
                        )
                }
                // The log holds the decoded text, not the encoded form.
                Timber.tag(logTag).d("showToast(message = $message, type = $type)")
        }
}
