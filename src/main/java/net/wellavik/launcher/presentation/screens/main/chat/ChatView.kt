package net.wellavik.launcher.presentation.screens.main.chat

import net.wellavik.core.core_domain_chat.managers.ChatAnalytics
import net.wellavik.launcher.presentation.core.WebFragment
import net.wellavik.launcher.presentation.screens.main.viewmodel.MainScreenContract

interface ChatView: ChatAnalytics {
    fun setMainViewModel(mainViewModel: MainScreenContract)

    fun disablePusherClick(delay: Int)

    fun hideChat()

    fun isChatVisible(): Boolean

    fun openChatWithScript(script: String?)

    fun openPendingChat()

    fun onPanelStateChanged()

    fun reloadPusherChat(chatWebScreen: WebFragment?)

    fun setPendingOpen()

    fun setUnreadCount(unreadChatCount: Int, isVisible: Boolean)

    fun setLastMessageId(messageId: Int)

    fun openUrl(url: String)

    fun loadImage(imageUrl: String?)

    fun openChatAt(chatVersion: Int)

    fun onChatMessage(
        chatMessage: String?,
        unreadChatCount: Int,
        messageId: Int
    )

    fun setChatOpened(chatVersion: Int, botActive: Boolean)

    fun openChatForUser(url: String?, userId: String?)

    fun isDialogShowing(): Boolean
}
