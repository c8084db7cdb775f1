package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model

import androidx.annotation.Keep

/**
 * The inbox state after marking conversations read or unread, converted from InboxStateEntity.
 */
@Keep
class InboxStateResponse(val pendingMessages: Int?)
