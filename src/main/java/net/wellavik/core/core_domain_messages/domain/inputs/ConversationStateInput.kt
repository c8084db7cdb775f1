/*
 * Repository-level id and folder id of one conversation to update.
 */
package net.wellavik.core.core_domain_messages.domain.inputs

class ConversationStateInput(val id: Int, val folderId: Int)
