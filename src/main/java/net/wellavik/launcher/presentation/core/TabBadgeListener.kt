/*
 * Host contract that screens query for navigation callbacks, header offset and toolbar, and notify
 * of pending messages and scroll offset.
 */
package net.wellavik.launcher.presentation.core

import androidx.appcompat.widget.Toolbar

interface TabBadgeListener {

    fun getNavigationCallbacks(): ScreenChild?

    fun getHeaderOffset(): Float

    /**
     * Sender name and message default to null.
     */
    fun setPendingMessages(havePendingMessages: Boolean, senderName: String? = null, message: String? = null)

    fun setScrollOffset(offset: Int)

    fun getToolbar(): Toolbar?

    fun getToolbarHeight(): Float
}
