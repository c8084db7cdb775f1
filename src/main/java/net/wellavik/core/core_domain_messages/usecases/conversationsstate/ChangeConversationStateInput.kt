/*
 * Use case input naming one conversation by id and folder id.
 */
package net.wellavik.core.core_domain_messages.usecases.conversationsstate

class ChangeConversationStateInput(val id: Int, val folderId: Int)
