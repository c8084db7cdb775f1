/*
 * Builds the spoken description for a text message bubble and puts it on the bubble's card, then
 * marks the card as an accessibility heading that is not clickable. Resource strings come from the
 * message view's resources. The millisecond time argument is formatted in the default locale's
 * short time style.
 */
package net.wellavik.planner.ui.views.messagebubble.accessibility

import androidx.core.view.ViewCompat
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import net.wellavik.planner.ui.StringResources
import net.wellavik.planner.ui.views.messagebubble.TextMessageView
import java.text.DateFormat
import java.util.Date
import java.util.Locale

interface TextBubbleAccessibility {

    object TextBubbleAccessibilityHelper {

        fun describeMessage(
            messageView: TextMessageView,
            message: String,
            isOwn: Boolean,
            senderName: String?,
            timeStringInMillis: Long
        ) {
            with(messageView.binding.card) {
                contentDescription = messageView.resources.getString(
                    StringResources.text_message_description,
                    message,
                    when {
                        // Sender order: an own message comes first, then the unknown-sender phrase
                        // for null or empty names, else the given name.
                        isOwn -> messageView.resources.getString(StringResources.message_sender_self)
                        senderName.isNullOrEmpty() -> messageView.resources.getString(
                            StringResources.message_sender_unknown
                        )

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
