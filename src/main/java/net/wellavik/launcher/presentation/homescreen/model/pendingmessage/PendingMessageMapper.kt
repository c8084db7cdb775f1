/*
 * Copies a pending message entity's title and link into a PendingMessage.
 */
package net.wellavik.launcher.presentation.homescreen.model.pendingmessage

import net.wellavik.domain.homescreen.main.model.PendingMessageEntity

val PendingMessageEntity.map: PendingMessage
    get() = PendingMessage(
        title = title,
        link = link
    )
