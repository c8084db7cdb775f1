/*
 * Manages one Pusher client that receives private-channel events for a single user and exposes
 * them as an RxJava stream of PusherPayload values. startPusher or initPusher must build the
 * client first, because connect, both subscribe methods and unsubscribe do nothing while the
 * pusher field is null. The subscribe methods record the user and channel in shared fields and
 * return a cold Observable whose SubscriptionListener parses each event into the emitter.
 * unsubscribe and stopPusher clear those fields, and stopPusher also drops the client so the next
 * start builds a new one.
 */
package net.wellavik.libs.lib_pusher

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.PrivateChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import com.pusher.client.util.HttpAuthorizer
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import net.wellavik.libs.lib_pusher.exception.PusherException
import net.wellavik.libs.lib_pusher.model.BodyPayload
import net.wellavik.libs.lib_pusher.model.ConciergePayload
import net.wellavik.libs.lib_pusher.model.JsonPayload
import net.wellavik.libs.lib_pusher.model.PusherBody
import net.wellavik.libs.lib_pusher.model.PusherPayload
import timber.log.Timber

/**
 * The channel prefixes are joined with a user id to form channel names, and conciergeClass is the
 * type Gson parses message event data into.
 */
class PusherManager(
    private val endpoint: String,
    private val signedChannelPrefix: String,
    private val anonymousChannelPrefix: String,
    private val apiKey: String,
    private val cluster: String,
    private val headersAuthorizationKey: String,
    private val headersAuthorizationValue: String,
    private val conciergeClass: Class<*>
) {

    companion object

    private var pusher: Pusher? = null

    /**
     * Last non-null id given to subscribeAnonymous, kept across unsubscribe and stopPusher so a
     * later call with a null id reuses it.
     */
    private var anonymousUserId: String? = null

    private var activeUserId: String? = null
    private var channelName: String? = null

    fun connect() {
        pusher?.let {
            if (it.connection?.state != null && ConnectionState.CONNECTED == it.connection.state) {
                Timber.tag("PUSHER_USERS").d("CONNECTING -> Already connected")
            } else {
                it.connect(object : ConnectionEventListener {
                    @SuppressLint("BinaryOperationInTimber")
                    override fun onConnectionStateChange(change: ConnectionStateChange) {
                        Timber.tag("PUSHER_USERS").d("CONNECTING -> state: " + change.previousState + " ---> " + change.currentState)
                        // Each drop to DISCONNECTED calls connect again, with no listener, on
                        // whatever client the field holds then; after stopPusher nulls it this
                        // does nothing.
                        if (ConnectionState.DISCONNECTED == change.currentState) {
                            pusher?.connect()
                        }
                    }

                    override fun onError(message: String?, code: String?, e: Exception?) {
                        Timber.tag("PUSHER_USERS").d("CONNECTING -> ERROR: message = %s", message)
                        Timber.tag("PUSHER_USERS").d("CONNECTING -> ERROR: code = %s", code)
                    }
                })
            }
        }
    }

    fun startPusher(url: String) {
        Timber.tag("PUSHER_USERS").d("---------------------------------------")
        Timber.tag("PUSHER_USERS").d("*** Init Pusher...")
        Timber.tag("PUSHER_USERS").d("---------------------------------------")
        try {
            // The auth URL is the base with endpoint appended, so base "x" and endpoint "/auth"
            // give "x/auth"; exceptions while building are only logged.
            initPusher(url.plus(endpoint))
        } catch (e: Exception) {
            Timber.tag("PUSHER_USERS").d("startPusher -> ERROR: %s", e.localizedMessage)
        }
    }

    fun initPusher(endpointUrl: String) {
        // Builds the client once; a later call with another URL is ignored until stopPusher clears
        // the field.
        if (pusher == null) {
            Timber.tag("PUSHER_USERS").d("INIT -> endPoint: %s", endpointUrl)
            val params = HashMap<String, String>()
            params[headersAuthorizationKey] = headersAuthorizationValue

            val authOptions = HttpAuthorizer(endpointUrl)

            authOptions.setHeaders(params)

            // The client makes at most one reconnection attempt of its own; the listener in
            // connect adds further connect calls.
            val options = PusherOptions()
                .setUseTLS(false)
                .setCluster(cluster)
                .setAuthorizer(authOptions)
                .setMaxReconnectionAttempts(1)

            pusher = Pusher(apiKey, options)
        }
    }

    fun stopPusher() {
        Timber.tag("PUSHER_USERS").d("---------------------------------------")
        Timber.tag("PUSHER_USERS").d("*** Stop Pusher...")
        Timber.tag("PUSHER_USERS").d("---------------------------------------")
        activeUserId = null
        channelName = null
        pusher?.let {
            if (it.connection != null && ConnectionState.DISCONNECTED != it.connection.state) {
                it.disconnect()
            }
            pusher = null
        }
    }

    fun subscribeAnonymous(userId: String?): Observable<PusherPayload> {
        Timber.tag("PUSHER_USERS").d("---------------------------------------")
        Timber.tag("PUSHER_USERS").d("*** Subscribe Anonymous User...")
        Timber.tag("PUSHER_USERS").d("---------------------------------------")
        // A null userId falls back to the stored id: a call with "42" stores it, and a later call
        // with null subscribes to the prefix plus "42"; with nothing stored, plus appends the text
        // "null".
        activeUserId = userId ?: anonymousUserId

        if (userId != null) {
            anonymousUserId = userId
        }

        channelName = anonymousChannelPrefix.plus(activeUserId)
        return createSubscriptionObservable(activeUserId, channelName!!)
    }

    fun subscribeSigned(userId: String?): Observable<PusherPayload> {
        Timber.tag("PUSHER_USERS").d("---------------------------------------")
        Timber.tag("PUSHER_USERS").d("*** Subscribe Signed User...")
        Timber.tag("PUSHER_USERS").d("---------------------------------------")
        activeUserId = userId
        channelName = signedChannelPrefix.plus(userId)
        return createSubscriptionObservable(userId, channelName!!)
    }

    fun createSubscriptionObservable(userId: String?, channel: String?): Observable<PusherPayload> {
        // Nothing runs until the Observable is subscribed; if no client exists then, the stream
        // never emits, errors or completes.
        return Observable.create<PusherPayload> { emitter ->
            pusher?.let {
                Timber.tag("PUSHER_USERS").d("INIT -> channelId: %s", channel)

                val existingChannel = it.getPrivateChannel(channel)
                val channelSubscribed = existingChannel != null && existingChannel.isSubscribed
                // When the channel is already subscribed, this new stream stays silent, since
                // events keep going to the earlier subscription's emitter.
                if (channelSubscribed) {
                    Timber.tag("PUSHER_USERS").d("SUBSCRIBING -> Already subscribed")
                } else {
                    // Clears any leftover channel object of that name so subscribePrivate can bind
                    // a fresh listener for both event names.
                    it.unsubscribe(channel)
                    it.subscribePrivate(channel, SubscriptionListener(emitter, userId, this), "appLeadEvent", "message")
                    emitter.setCancellable { it.unsubscribe(channel) }
                }
            }
        }
    }

    fun unsubscribe() {
        pusher?.let { pusher ->
            val channel = channelName
            // Acts only when a channel name is recorded; the connection stays open and
            // anonymousUserId is kept.
            if (channel?.isNotEmpty() == true) {
                Timber.tag("PUSHER_USERS").d("---------------------------------------")
                Timber.tag("PUSHER_USERS").d("*** Unsubscribe User...")
                Timber.tag("PUSHER_USERS").d("---------------------------------------")
                pusher.unsubscribe(channel)
                activeUserId = null
                channelName = null
            }
        }
    }

    private class SubscriptionListener(
        val emitter: ObservableEmitter<PusherPayload>,
        val userId: String?,
        private val manager: PusherManager
    ) : PrivateChannelEventListener {
        override fun onSubscriptionSucceeded(channel: String) {
            Timber.tag("PUSHER_USERS").d("SUBSCRIBING -> OK = %s", channel)
        }

        override fun onEvent(event: PusherEvent) {
            Timber.tag("PUSHER_USERS").d("onEvent: " + event.channelName + ", event: " + event.eventName + ", Data: " + event.data)
            if ("appLeadEvent" == event.eventName) {
                val body: PusherBody = Gson().fromJson(event.data, PusherBody::class.java)
                emitter.onNext(BodyPayload(body))
            } else if ("message" == event.eventName) {
                // A message that conciergeClass cannot parse yields no ConciergePayload; the raw
                // JSON below is still emitted.
                try {
                    val conciergePayload = Gson().fromJson(event.data, manager.conciergeClass)
                    emitter.onNext(ConciergePayload(conciergePayload))
                } catch (e: Throwable) {
                }
            }
            // Every event is also emitted as raw JSON, so an appLeadEvent or a parsed message
            // reaches subscribers as two payloads.
            emitter.onNext(JsonPayload(event.data))
        }

        override fun onAuthenticationFailure(exceptionMessage: String, e: Exception) {
            Timber.tag("PUSHER_USERS").d("SUBSCRIBING -> error = %s", exceptionMessage)
            // Ends the stream with a PusherException carrying this listener's userId, unless the
            // stream was already disposed.
            if (!emitter.isDisposed) {
                emitter.onError(PusherException(userId))
            }
        }
    }
}
