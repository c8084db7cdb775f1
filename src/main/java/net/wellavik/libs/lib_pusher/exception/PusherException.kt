package net.wellavik.libs.lib_pusher.exception

/**
 * The channel of userId refused the subscription (authorization failed).
 */
class PusherException(val userId: String?) : Exception("Pusher subscription refused for user $userId")
