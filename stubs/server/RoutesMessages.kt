/*
 * stubs/server routes that stand in for the backend's mailbox: the inbox of conversations with vendors, a
 * conversation with its messages (and their payments) and similar-vendors banner, sending messages and attachments,
 * read/archive state, the friends to write to (/user/v1/mailbox/...),
 * booking the vendor of a conversation (/tools/v1/vendormanager/...) and the chat widget status (/core/v3/).
 */
package stubs.server

private fun avatar(name: String) = mapOf("imageUrl" to null, "colorHex" to "#1976D2", "initial" to name.take(1).uppercase())

/** The archived conversations' folder, under the id the app reads (InboxHomeFragment: 1 the inbox, 10 the archived). */
const val ARCHIVED_FOLDER = 10

fun unreadCount(u: User) = u.conversations.values.sumOf { c -> c.messages.count { !it.read } }

private fun conversation(call: Call): Conversation =
    call.user.conversations[call.int("id")] ?: notFound("Conversation")

/** The conversations named by repeated ids[]=<conversationId>-<folderId>. */
private fun selected(call: Call): List<Conversation> =
    call.all("ids").mapNotNull { call.user.conversations[it.substringBefore('-').toIntOrNull()] }.ifEmpty { notFound("Conversation") }

/** A row; its url is the conversation's request page (ureq.php?authsolic=<id>x...), which the app opens natively. */
fun inboxItem(c: Conversation) = mapOf(
    "id" to c.id, "folderId" to c.folderId, "body" to c.messages.lastOrNull()?.body,
    "messagesCount" to c.messages.size, "lastMessageDate" to (c.messages.lastOrNull()?.date ?: c.date),
    "unreadMessagesCount" to c.messages.count { !it.read }, "read" to c.messages.all { it.read }, "reminder" to null,
    "archived" to c.archived, "url" to webUrl("ureq.php?authsolic=${c.id}x${c.vendorId}"), "type" to 1,
    "contact" to mapOf("id" to c.vendorId, "name" to c.vendorName, "online" to false, "avatar" to avatar(c.vendorName)),
)

private fun payment(p: Payment) = mapOf(
    "paymentId" to p.paymentId, "type" to p.type, "title" to p.title, "amount" to p.amount,
    "amountLabel" to "$" + String.format(java.util.Locale.US, "%,.2f", p.amount), "paid" to p.paid,
)

private fun message(call: Call, c: Conversation, m: Message) = mapOf(
    "title" to null, "body" to m.body, "bodyHtml" to m.body, "date" to m.date, "read" to m.read, "owner" to m.owner,
    "conversationId" to c.id, "name" to if (m.owner == 1) call.user.name else c.vendorName,
    "senderName" to if (m.owner == 1) call.user.name else c.vendorName, "url" to null, "attachments" to m.attachments,
    "payment" to m.payment?.let { payment(it) }, "avatar" to avatar(if (m.owner == 1) call.user.name else c.vendorName),
)

fun Routes.messageRoutes() {
    get("mailbox/conversations") { call ->
        val u = call.user
        val search = call["search"]?.lowercase()
        val folder = call.int("folder")
        val list = u.conversations.values
            .filter { folder == null || it.folderId == folder }
            .filter { search == null || it.vendorName.lowercase().contains(search) || it.messages.any { m -> m.body.lowercase().contains(search) } }
            .sortedByDescending { it.messages.lastOrNull()?.date ?: it.date }
        val page = (call.int("page") ?: 1).coerceAtLeast(1)
        response(
            mapOf(
                "hasFriends" to u.friends.isNotEmpty(), "conversationsCount" to list.size, "pendingMessages" to unreadCount(u),
                "categories" to emptyList<Any>(), "folders" to listOf(mapOf("id" to 1, "title" to "Inbox"), mapOf("id" to ARCHIVED_FOLDER, "title" to "Archived")),
                "conversations" to list.drop((page - 1) * 20).take(20).map { inboxItem(it) }, "trackingInfo" to emptyMap<String, Any>(),
            ),
        )
    }
    // Each friend with the link of her conversation (the request page the app opens natively).
    get("mailbox/friends") { call ->
        response(call.user.friends.map { mapOf("id" to it.id, "name" to it.name, "conversationUrl" to webUrl("ureq.php?authsolic=${it.conversationId}x${it.id}"), "avatar" to avatar(it.name)) })
    }
    put("mailbox/conversations/read") { call -> selected(call).forEach { c -> c.messages.forEach { it.read = true } }; response(mapOf("pendingMessages" to unreadCount(call.user))) }
    put("mailbox/conversations/unread") { call -> selected(call).forEach { c -> c.messages.lastOrNull()?.read = false }; response(mapOf("pendingMessages" to unreadCount(call.user))) }
    put("mailbox/conversations/archive") { call -> selected(call).forEach { it.archived = true; it.folderId = ARCHIVED_FOLDER }; emptyMap<String, Any>() }
    put("mailbox/conversations/unarchive") { call -> selected(call).forEach { it.archived = false; it.folderId = 1 }; emptyMap<String, Any>() }
    delete("mailbox/conversations") { call -> selected(call).forEach { call.user.conversations.remove(it.id) }; emptyMap<String, Any>() }
    get("mailbox/conversations/{id}") { call ->
        val c = conversation(call)
        c.messages.forEach { it.read = true }
        val vendor = Store.vendors.firstOrNull { it.id == c.vendorId }
        val city = vendor?.let { Store.city(it.cityId) }
        response(
            mapOf(
                "id" to c.id, "folderId" to c.folderId, "locked" to false, "hasDistinctUsers" to true, "whoIAm" to "user",
                "lead" to mapOf("id" to c.id, "body" to c.lead, "date" to c.date, "weddingDate" to call.user.weddingDate, "guestsCount" to call.user.guestsCount),
                "messages" to c.messages.map { message(call, c, it) },
                "vendor" to mapOf(
                    "id" to c.vendorId, "name" to c.vendorName, "location" to city?.get(1), "reviewRating" to 0f, "reviewCount" to 0,
                    "phone" to null, "url" to webUrl("vendor/${c.vendorId}"), "online" to false,
                    "status" to if (c.vendorId in call.user.booked) 1 else 0, "imageUrl" to webUrl("uploads/vendor-${c.vendorId}.jpg"),
                ),
                "recommendedVendors" to c.recommendedVendors, "trackingInfo" to emptyMap<String, Any>(),
            ),
        )
    }
    post("mailbox/conversations/{id}/attachments") { call ->
        conversation(call)
        val id = Store.nextId()
        Store.uploads["attachment-$id"] = call.files["file"] ?: throw HttpError(400, 400, "File needed")
        response(mapOf("id" to id.toString(), "title" to "attachment-$id", "url" to webUrl("uploads/attachment-$id")))
    }
    post("mailbox/conversations/{id}/messages") { call ->
        val c = conversation(call)
        val body = call["body"]?.takeIf { it.isNotBlank() } ?: throw HttpError(400, 400, "Message needed")
        val files = call.all("attachmentIds").map { mapOf("id" to it, "title" to "attachment-$it", "url" to webUrl("uploads/attachment-$it")) }
        val m = Message(body, 1, Store.now(), files)
        c.messages += m
        response(message(call, c, m))
    }
    // The card token of the conversation's open payment request (the charge itself is the payment service's).
    post("mailbox/conversations/{id}/updatePayment") { call ->
        conversation(call).messages.mapNotNull { it.payment }.lastOrNull { it.type == "request" && !it.paid }?.token = call["token"]
        emptyMap<String, Any>()
    }
    put("vendormanager/vendors/{id}") { call ->
        val vendor = Store.vendors.firstOrNull { it.id == call.int("id") } ?: notFound("Vendor")
        if (call["booked"] == "1") call.user.booked += vendor.id else call.user.booked -= vendor.id
        emptyMap<String, Any>()
    }
    get("concierge/status") { call ->
        mapOf(
            "response" to mapOf(
                "config" to true, "autoOpen" to false, "unreadLimit" to 9, "retryCount" to 3, "showOnStart" to false,
                "botEnabled" to false, "chatEnabled" to mapOf("label" to "Chat", "url" to webUrl("app-chat.php"), "priority" to 1),
            ),
            "error" to null,
        )
    }
}
