/*
 * Models a section of messages with its title, header button, pending-messages notice and list of
 * items. @Keep keeps these classes and their members from being renamed or removed by code
 * shrinking.
 */
package net.wellavik.launcher.presentation.screens.providers.messages.model

import androidx.annotation.Keep
import java.text.DateFormat
import java.util.Date
import net.wellavik.launcher.models.Link

@Keep
class MessageGroup(
    val sectionTitle: String?,
    val hasPendingMessages: Boolean?,
    val button: Link?,
    val pendingMessages: PendingMessages?,
    val items: List<Message>?
) {
    /**
     * This is true only when items is non-null and has at least one entry.
     */
    val hasMessages: Boolean
        get() = !items.isNullOrEmpty()

    /**
     * The section title, button title and button url are mutable so they can be set after
     * construction; the list binder reads them for the header and footer rows.
     */
    @Keep
    class Message(
        val id: Int? = null,
        val status: String? = null,
        val url: String? = null,
        val image: String? = null,
        val vendor: String? = null,
        val timestamp: Long? = null,
        val subject: String? = null,
        val text: String? = null,
        var sectionTitle: String? = null,
        var buttonTitle: String? = null,
        var buttonUrl: String? = null,
        val date: String? = null
    ) {
        // The timestamp is taken as seconds and multiplied by 1000 to get milliseconds, so 86400
        // becomes one day after the epoch. The result is formatted in the default locale and time
        // zone with short date and time styles. A null timestamp gives null.
        fun getDateFromTimestamp(): String? {
            return timestamp?.let {
                val format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
                return format.format(Date(it * 1000))
            }
        }
    }

    @Keep
    class PendingMessages(
        val title: String?,
        val link: String?
    )

    /**
     * Only the section title (non-empty) and the button (non-null) are checked; items and the
     * pending messages may still be missing.
     */
    fun isValidResponse(): Boolean {
        return !sectionTitle.isNullOrEmpty() && button != null
    }
}
