/*
 * Payload subtype that carries a concierge object of any type.
 */
package net.wellavik.libs.lib_pusher.model

class ConciergePayload(val concierge: Any) : PusherPayload()
