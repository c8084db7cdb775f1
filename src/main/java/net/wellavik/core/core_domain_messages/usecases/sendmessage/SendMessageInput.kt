/*
 * Caller-supplied data for sending a message, converted to the repository's message input.
 */
package net.wellavik.core.core_domain_messages.usecases.sendmessage

import androidx.annotation.Keep

@Keep
class SendMessageInput constructor(
    val conversationId: Int,
    val body: String,
    val attachmentIdList: List<String>?,
    val trafficProviderData: String?
)
