/*
 * Payload subtype that carries its content as a raw JSON string.
 */
package net.wellavik.libs.lib_pusher.model

class JsonPayload(val json: String) : PusherPayload()
