/*
 * Stands in for the realtime service the app's Pusher client talks to (com.pusher:pusher-java-client, cluster
 * ws-<cluster>.pusher.com), which can't be had here: a small WebSocket server (Java-WebSocket's server side) on
 * 127.0.0.1:80 that speaks the client's protocol (connection_established, subscribe to private channels whose
 * authorization the backend replacement signed, ping/pong) and delivers the events the backend replacement publishes
 * to the channels' subscribers. The cluster host resolves here through stubs/server/hosts, as the backend's hosts do.
 */
package stubs.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetSocketAddress
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer

object Realtime {
    private val secret = UUID.randomUUID().toString()
    private var server: Server? = null
    /** Subscribed channels of each open connection. */
    private val channels = HashMap<WebSocket, MutableSet<String>>()

    /** The signature of a channel authorization (HMAC-SHA256 of "socket_id:channel"), as the backend signs it. */
    fun sign(socketId: String, channel: String): String {
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
        return mac.doFinal("$socketId:$channel".toByteArray()).joinToString("") { "%02x".format(it) }
    }

    @Synchronized
    fun start(port: Int = Integer.getInteger("realtime.port", 80)) {
        if (server != null) return
        server = Server(port).apply {
            isReuseAddr = true
            start()
        }
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        synchronized(channels) { channels.clear() }
    }

    /** Sends [event] with [data] (a JSON value, sent as its text as the protocol does) to the channel's subscribers. */
    fun publish(channel: String, event: String, data: Any?) {
        val message = BackendServer.json(mapOf("event" to event, "channel" to channel, "data" to BackendServer.json(data)))
        synchronized(channels) { channels.filterValues { channel in it }.keys.toList() }.forEach { it.send(message) }
    }

    /** Whether a client holds [channel] (what a test waits for before the backend publishes). */
    fun subscribed(channel: String) = synchronized(channels) { channels.values.any { channel in it } }

    private class Server(port: Int) : WebSocketServer(InetSocketAddress("127.0.0.1", port)) {
        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
            val socketId = "${Store.nextId()}.${Store.nextId()}"
            conn.setAttachment(socketId)
            synchronized(channels) { channels[conn] = HashSet() }
            conn.send(BackendServer.json(mapOf("event" to "pusher:connection_established", "data" to BackendServer.json(mapOf("socket_id" to socketId, "activity_timeout" to 120)))))
        }

        override fun onMessage(conn: WebSocket, message: String) {
            val json = JsonParser.parseString(message).asJsonObject
            val data = json.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            val channel = data.get("channel")?.asString
            when (json.get("event")?.asString) {
                "pusher:ping" -> conn.send(BackendServer.json(mapOf("event" to "pusher:pong", "data" to "{}")))
                "pusher:subscribe" -> {
                    val signed = channel != null && data.get("auth")?.asString?.substringAfter(':') == sign(conn.getAttachment(), channel)
                    if (channel != null && (signed || !channel.startsWith("private-") && !channel.startsWith("presence-"))) {
                        synchronized(channels) { channels[conn]?.add(channel) }
                        conn.send(BackendServer.json(mapOf("event" to "pusher_internal:subscription_succeeded", "channel" to channel, "data" to "{}")))
                    } else {
                        conn.send(BackendServer.json(mapOf("event" to "pusher:error", "data" to mapOf("code" to 4009, "message" to "Invalid signature"))))
                    }
                }
                "pusher:unsubscribe" -> synchronized(channels) { channels[conn]?.remove(channel) }
            }
        }

        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
            synchronized(channels) { channels.remove(conn) }
        }

        override fun onError(conn: WebSocket?, ex: Exception) {}

        override fun onStart() {}
    }
}

/** The backend's channel authorization endpoint (the client's HttpAuthorizer posts socket_id and channel_name). */
fun Routes.realtimeRoutes() {
    post("pusher/auth") { call ->
        val socketId = call["socket_id"] ?: throw HttpError(400, 400, "socket_id required")
        val channel = call["channel_name"] ?: throw HttpError(400, 400, "channel_name required")
        mapOf("auth" to "app:" + Realtime.sign(socketId, channel))
    }
}

/** The couple's channel (the app subscribes to "private-" + its user id). */
fun channelOf(user: User) = "private-${user.id}"

/**
 * A vendor writes in a conversation: the message is stored unread and the couple's new unread count is published on
 * their channel (the app's lead event: counter, idLead = the user it is for, text and url of the notice).
 */
fun vendorWrites(user: User, conversation: Conversation, text: String) {
    synchronized(Store) { conversation.messages += Message(text, 2, Store.now(), emptyList()) }
    Realtime.publish(
        channelOf(user), "appLeadEvent",
        mapOf(
            "eventType" to "newMessage", "counter" to synchronized(Store) { unreadCount(user) }, "idLead" to user.id.toString(),
            "text" to "${conversation.vendorName}: $text", "url" to webUrl("ureq.php?authsolic=${conversation.id}x${conversation.vendorId}"),
        ),
    )
}

/** The concierge writes to the couple: the chat's message event (label, message id as url, unread count as priority). */
fun conciergeWrites(user: User, text: String, unread: Int) =
    Realtime.publish(channelOf(user), "message", mapOf("label" to text, "url" to Store.nextId().toString(), "priority" to unread))
