/*
 * Payload subtype that carries an already parsed PusherBody.
 */
package net.wellavik.libs.lib_pusher.model

class BodyPayload(val body: PusherBody) : PusherPayload()
