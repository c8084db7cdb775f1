/*
 * Declares what a chat UI exposes: binding settings with analytics, showing, minimizing or hiding
 * the chat, and holding the user id, unread count, bot and loading flags.
 */
package net.wellavik.core.core_domain_chat.managers

import net.wellavik.core.core_domain_chat.entities.ChatSettings

interface ChatUiCallbacks {

    fun bindSettings(chatSettings: ChatSettings, chatAnalytics: ChatAnalytics)

    fun showChat()

    fun minimizeChat()

    fun hideChat()

    fun setUserId(userId: String)

    fun getUserId(): String?

    fun setUnreadCount(count: Int?)

    fun getUnreadCount(): Int

    fun setBotActive(isBot: Boolean)

    fun setLoading(loading: Boolean)
}
