package net.wellavik.libraries.lib_realtime.client

import io.reactivex.Observable

/**
 * Carries realtime payloads (JSON text) from whoever publishes them to every listen subscriber.
 */
interface RealtimeClient {
    fun listen(): Observable<String>

    fun publish(json: String)
}
