/*
 * Supplies the channel id and name that the notifier uses, plus random notification ids.
 */
package net.wellavik.launcher.utils

import java.util.Random

fun getUsersChannelId() =
    try {
        "Users Channel ID" + " cO"
    } catch (ex: Exception) {
        "Users Channel ID"
    }

fun getUsersChannelName() =
    try {
        "Users Channel" + " cO"
    } catch (ex: Exception) {
        "Users Channel"
    }

fun randomNotificationId(): Int {
    // nextInt(8999) yields 0 to 8998, so ids run from 1000 to 9998.
    return Random().nextInt(8999) + 1000
}
