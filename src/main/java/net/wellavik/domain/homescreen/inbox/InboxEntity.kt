/*
 * Inbox card content: title, conversations, a button and a Google Analytics event, all nullable.
 */
package net.wellavik.domain.homescreen.inbox

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent

data class InboxEntity(
    val  title: String?,
    val conversations: List<ConversationEntity>?,
    val button: ButtonEntity?,
    val cardShowTracking: GoogleAnalyticsEvent?
)
