/*
 * Tells whether a string contains the users-mailbox-show-message marker.
 */
package net.wellavik.launcher.extensions

fun String.containsMailboxShowMessage(): Boolean {
    return contains("users-mailbox-show-message")
}
