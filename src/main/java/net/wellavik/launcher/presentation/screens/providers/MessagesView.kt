/*
 * Position-based access to messages, where getMessage may return null, alongside getCount,
 * refresh, message and clearing hooks.
 */
package net.wellavik.launcher.presentation.screens.providers

import net.wellavik.launcher.presentation.screens.providers.messages.model.MessageGroup

interface MessagesView {
    fun getMessage(position: Int): MessageGroup.Message?
    fun getCount(): Int

    fun refresh()
    fun showMessage(message: String?)
    fun onCleared()
    fun clearMessages()
}
