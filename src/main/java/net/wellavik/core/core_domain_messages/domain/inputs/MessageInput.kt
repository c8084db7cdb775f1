/*
 * Message to send: conversation id, body, optional attachment ids and trafficProviderData.
 */
package net.wellavik.core.core_domain_messages.domain.inputs

class MessageInput(
    val conversationId: Int,
    val body: String,
    val attachmentIdList: List<String>?,
    val trafficProviderData: String?
)
