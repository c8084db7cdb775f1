/*
 * Declares the chat widget's state contract: open, close, hide and minimize transitions with their
 * queries, raw status string access, a stored bot-visibility flag and a user-id availability
 * check.
 */
package net.wellavik.core.core_domain_chat.managers

import android.content.Context

interface ChatWidgetManager {

    fun open()
    fun close()
    fun hide()
    fun isClosed(): Boolean
    fun isHidden(): Boolean
    fun minimize()
    fun isMinimized(): Boolean
    fun isHiddenFor(eventCategory: String): Boolean
    fun getStatus(): String
    fun setStatus(value: String)
    fun getMinimizedValue(): String
    fun setBotCanBeShown(context: Context, value: Boolean)
    fun isBotCanBeShown(context: Context): Boolean
    fun isUserIdAvailable(context: Context, userId: String, hasChatEnabled: Boolean): Boolean
}
