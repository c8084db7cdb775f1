/*
 * Declares sending a chat message with UI callbacks, analytics and an enabled check.
 */
package net.wellavik.core.core_domain_chat.managers

interface ChatMessageSender {

    fun sendMessage(message: String, callbacks: ChatUiCallbacks, analytics: ChatAnalytics, isEnabled: () -> Boolean)
}
