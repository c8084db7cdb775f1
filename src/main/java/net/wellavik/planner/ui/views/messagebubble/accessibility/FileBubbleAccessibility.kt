/*
 * Builds the spoken description for a file message bubble and sets it on the bubble's card, which
 * is then marked as an accessibility heading and not clickable. The description combines the file
 * name, a sender phrase and the send time, formatted in the default locale's short time style.
 */
package net.wellavik.planner.ui.views.messagebubble.accessibility

import androidx.core.view.ViewCompat
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import net.wellavik.planner.ui.StringResources
import net.wellavik.planner.ui.views.messagebubble.FileMessageView
import java.text.DateFormat
import java.util.Date
import java.util.Locale

interface FileBubbleAccessibility {

    object FileBubbleAccessibilityHelper {

        fun describeFile(
            messageView: FileMessageView,
            fileName: String,
            isOwn: Boolean,
            senderName: String?,
            timeStringInMillis: Long
        ) {
            with(messageView.binding.card) {
                contentDescription = resources.getString(
                    StringResources.file_message_description,
                    fileName,
                    when {
                        // Own messages always use the self phrase, even when senderName is set.
                        // Null or empty names fall back to the unknown phrase.
                        isOwn -> resources.getString(StringResources.message_sender_self)
                        senderName.isNullOrEmpty() -> resources.getString(StringResources.message_sender_unknown)
                        else -> senderName
                    },
                    DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
                        .format(Date(timeStringInMillis))
                )
                ViewCompat.setAccessibilityHeading(this, true)
                changeAccessibilityInfo(isClickable = false)
            }
        }
    }
}
