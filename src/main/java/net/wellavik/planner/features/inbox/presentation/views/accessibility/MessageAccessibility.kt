/*
 * Builds the spoken description of a message bubble and sets the click action label on its card.
 */
package net.wellavik.planner.features.inbox.presentation.views.accessibility

import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import net.wellavik.planner.features.inbox.presentation.views.InboxMessageView
import net.wellavik.planner.ui.StringResources

internal interface MessageAccessibility {

    fun InboxMessageView.prepareAccessibility(amount: String, message: String, timestamp: Long) {
        binding.cardView.apply {
            // The timestamp is read as epoch milliseconds and formatted as a short time in the
            // default locale, so only the time of day is spoken. The amount, message and time then
            // fill the three placeholders of the description string.
            contentDescription =
                resources.getString(
                    StringResources.messageContentDescription,
                    amount,
                    message,
                    DateFormat.getTimeInstance(
                        DateFormat.SHORT,
                        Locale.getDefault()
                    ).format(Date(timestamp))
                )

            changeAccessibilityInfo(
                clickAction = resources.getString(StringResources.messageAccessibilityAction)
            )
        }
    }

}
