package net.wellavik.libs.lib_pusher.model

/**
 * What a pusher subscription emits: a parsed lead event body, a concierge message or the raw JSON.
 */
abstract class PusherPayload
