/*
 * Parses one realtime JSON event into a conversation Message and reports any failure as a value
 * instead of throwing. The whole body runs inside runCatching, so malformed JSON, a missing
 * required field or a non-numeric idLead becomes Failure(Unexpected). The required fields are
 * idLead, url and body. The fields actor, payment, attachments and bodyHtml are optional and get
 * defaults. The message date is the device's current time, not a value taken from the event.
 */
package net.wellavik.core.core_domain_messages.usecases.conversationinrealtime

import com.google.gson.JsonParser
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import java.util.Calendar
import java.util.concurrent.TimeUnit
import net.wellavik.core.core_domain_messages.domain.entities.AttachmentEntity
import net.wellavik.core.core_domain_messages.domain.entities.AvatarEntity
import net.wellavik.core.core_domain_messages.domain.entities.ConversationEntity.Message
import net.wellavik.core.core_domain_messages.domain.entities.PaymentEntity

/**
 * Implements a String-to-Result function type, so an instance is called like a function.
 */
class MessageParser : (String) -> Result<Message, Unexpected> {
    companion object {
        /**
         * The parser holds no fields, so this single shared instance is reused.
         */
        val instance = MessageParser()
    }

    /**
     * runCatching catches any Throwable thrown in the block. fold keeps that throwable as the
     * cause of Failure(Unexpected), and a success wraps the Message.
     */
    override fun invoke(jsonString: String): Result<Message, Unexpected> = runCatching {
        val element = JsonParser.parseString(jsonString).asJsonObject
        val actor = element.get("actor")?.asJsonObject
        val payment = element.get("payment")?.asJsonObject
        // idLead may be a JSON string or a number, since asString accepts both. For example, "42"
        // gives 42, while "4x" throws NumberFormatException and fails the whole parse.
        val idLead = element.get("idLead").asString.toInt()
        val url = element.get("url").asString
        val body = element.get("body").asString
        // has() is true even for an explicit JSON null, so a JSON null is treated as absent.
        val bodyHtml =
            if (element.has("bodyHtml") && !element.get("bodyHtml").isJsonNull)
                element.get("bodyHtml").asString
            else
                null
        // The date is the receive time in whole seconds, with the remainder truncated, so 5,999 ms
        // becomes 5 s.
        val timestampMillis = Calendar.getInstance().timeInMillis
        val timestamp = TimeUnit.MILLISECONDS.toSeconds(timestampMillis)

        // A missing actor or name gives an empty name, but a missing avatar leaves the URL null.
        val userName = actor?.get("name")?.asString ?: ""
        val avatarUrl = actor?.get("avatar")?.asString
        // Only the URL is filled; the other two avatar fields are empty strings.
        val avatarEntity = AvatarEntity(avatarUrl, "", "")
        // Defaults apply only when a key is absent, and a missing attachments array gives an empty
        // list. Unlike bodyHtml, an explicit JSON null here reaches asString, which throws and
        // fails the parse.
        val attachments = element.get("attachments")?.asJsonArray
            ?.map {
                val attach = it.asJsonObject
                AttachmentEntity(
                    attach.get("id")?.asString ?: "",
                    attach.get("title")?.asString ?: "",
                    attach.get("url")?.asString ?: ""
                )
            } ?: emptyList()
        // Payment is null when the event has no payment object. Inside one, a missing amount
        // becomes 0, a missing paymentId becomes -1 and a missing paid flag becomes false.
        val paymentEntity = payment?.let {
            PaymentEntity(
                type = it.get("type")?.asString ?: "",
                title = it.get("title")?.asString ?: "",
                amountLabel = it.get("amountLabel")?.asString ?: "",
                amount = it.get("amount")?.asFloat ?: 0f,
                paymentId = it.get("paymentId")?.asInt ?: -1,
                paid = it.get("paid")?.asBoolean ?: false
            )
        }

        // owner is always 1 for messages built by this parser.
        Message(
            body = body,
            bodyHtml = bodyHtml,
            date = timestamp,
            owner = 1,
            conversationId = idLead,
            name = userName,
            attachments = attachments,
            payment = paymentEntity,
            avatar = avatarEntity,
            url = url
        )
    }.fold({ Success(it) }, { Failure(Unexpected(cause = it)) })
}
