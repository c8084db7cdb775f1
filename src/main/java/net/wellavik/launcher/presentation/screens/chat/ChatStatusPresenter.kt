package net.wellavik.launcher.presentation.screens.chat

import android.content.Context
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import net.wellavik.core.core_domain_chat.entities.ChatSettings
import net.wellavik.core.core_domain_chat.managers.ChatAnalytics
import net.wellavik.core.core_domain_chat.managers.ChatUiCallbacks
import net.wellavik.core.core_domain_chat.managers.ChatWidgetManager
import net.wellavik.core.framework.flags.FeatureFlags

/**
 * The native chat's state as the web chat reports it: who writes, how many messages are unread,
 * whether a bot answers. Showing, minimising and hiding go to the chat widget's status.
 */
class ChatStatusPresenter(
    private val context: Context,
    private val chatWidgetManager: ChatWidgetManager,
    private val flags: FeatureFlags,
    private val preferencesProvider: PreferencesProvider,
) : ChatUiCallbacks {

    private var chatSettings: ChatSettings? = null
    private var chatAnalytics: ChatAnalytics? = null
    private var userId: String? = null
    private var unreadCount = 0
    private var loading = false

    override fun bindSettings(chatSettings: ChatSettings, chatAnalytics: ChatAnalytics) {
        this.chatSettings = chatSettings
        this.chatAnalytics = chatAnalytics
    }

    override fun showChat() = chatWidgetManager.open()

    override fun minimizeChat() = chatWidgetManager.minimize()

    override fun hideChat() = chatWidgetManager.hide()

    override fun setUserId(userId: String) {
        this.userId = userId
    }

    override fun getUserId(): String? = userId

    /** No count (null) means nothing unread. */
    override fun setUnreadCount(count: Int?) {
        unreadCount = count ?: 0
    }

    override fun getUnreadCount(): Int = unreadCount

    override fun setBotActive(isBot: Boolean) = chatWidgetManager.setBotCanBeShown(context, isBot)

    override fun setLoading(loading: Boolean) {
        this.loading = loading
    }
}
