/*
 * Base for presenters that hold a NativeDataTracking value. Its url starts a chat send, and its
 * javascript is tracked in the web view through the analytics helper.
 */
package net.wellavik.launcher.presentation.core

import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import net.wellavik.core.core_domain_chat.managers.ChatAnalytics
import net.wellavik.core.core_domain_chat.managers.ChatMessageSender
import net.wellavik.core.core_domain_chat.managers.ChatUiCallbacks
import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class BasePresenter(
    protected val analyticsUtils: AnalyticsUtils
) : KoinComponent {
    /**
     * While null, the chat send gets an empty URL and web view tracking does nothing.
     */
    var nativeDataTracking: NativeDataTracking? = null

    /**
     * Koin resolves this lazily, on first use.
     */
    private val chatManager: ChatMessageSender by inject()

    fun initChatManager(chatManagerInteractor: ChatAnalytics, nativeChatManager: ChatUiCallbacks) {
        // The last argument is a check that always returns true.
        chatManager.sendMessage(nativeDataTracking?.url.orEmpty(), nativeChatManager, chatManagerInteractor, { true })
    }

    fun trackWebViewEvent() {
        nativeDataTracking?.javascript?.let { analyticsUtils.trackInWebView(it) }
    }
}
