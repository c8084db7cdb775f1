package net.wellavik.launcher.presentation.customviews.tools.planning.entities

/**
 * openPusherChatScript and profilePictureUrl are read only by the concierge footer, which is shown
 * only when isPusherEnabled is true.
 */
class ToolsContent(
    val planningTools: List<ToolItem>,
    val isPusherEnabled: Boolean,
    val openPusherChatScript: String? = null,
    val profilePictureUrl: String? = null
)
