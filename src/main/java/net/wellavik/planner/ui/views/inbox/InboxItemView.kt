/*
 * Renders one inbox row with an avatar, name, message preview, date label, message-count badge,
 * optional reminder hint and a selection check for edit mode. Each stored property updates its
 * views before saving its backing field, while name, message and reminder keep no field and read
 * back from their text views. Both count setters feed updateUnreadStyle, which picks bold text,
 * colors and the badge number from the pair of counts. The date setter formats relative to the
 * current time through formatDate and its calendar helpers.
 */
package net.wellavik.planner.ui.views.inbox

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bravatec.android.lib.android.extensions.bold
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.textColor
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.android.extensions.visibleOrInvisible
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import net.wellavik.planner.ui.ColorResources
import net.wellavik.planner.ui.DrawableResources
import net.wellavik.planner.ui.databinding.CheckItemInboxBinding

class InboxItemView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    private val binding = CheckItemInboxBinding.inflate(LayoutInflater.from(context), this)

    var messageCount: Int = 0
        set(value) {
            // The new value is passed in because field still holds the old one at this point. The
            // other count is read from its stored field, so the two setters can be called in
            // either order.
            updateUnreadStyle(value, unreadMessageCount)
            field = value
        }

    var unreadMessageCount: Int = 0
        set(value) {
            updateUnreadStyle(messageCount, value)
            field = value
        }

    var date: Date? = null
        set(value) {
            // A null date clears the label.
            binding.label.text = value?.let { formatDate(it) }
            field = value
        }

    var avatar: Avatar? = null
        set(value) {
            with(binding.header.avatarView) {
                // imageUrl is assigned first and then read back from the avatar view to choose the
                // fallback. When an image URL is present, letter, icon and color are left as they
                // were.
                imageUrl = value?.imageUrl
                // Without an image, fall back to the initial or, lacking that, to a default icon.
                if (imageUrl.isNullOrEmpty()) {
                    // A null avatar, or one with no initial, gets the placeholder drawable on the
                    // neutral background color.
                    if (value?.initial.isNullOrEmpty()) {
                        if (imageUrl.isNullOrEmpty()) {
                            icon = ContextCompat.getDrawable(context, DrawableResources.avatarPlaceholder)
                            color = ColorStateList.valueOf(context.color(ColorResources.neutralBackground))
                        } else {
                            letter = value?.initial
                            color = (
                                ColorStateList.valueOf(
                                    Color.parseColor(
                                        value
                                            ?.colorHex
                                            ?.takeIf { it.isNotEmpty() }
                                            ?: "#C7C9C0"
                                    )
                                )
                            )
                        }
                    } else {
                        // colorHex falls back to the fixed hex value when it is null or empty.
                        // Color.parseColor throws IllegalArgumentException on a malformed string.
                        letter = value?.initial
                        color = (
                            ColorStateList.valueOf(
                                Color.parseColor(
                                    value
                                        ?.colorHex
                                        ?.takeIf { it.isNotEmpty() }
                                        ?: "#C7C9C0"
                                )
                            )
                        )
                    }
                }
            }
            field = value
        }

    var editMode: EditMode = EditMode.HIDDEN
        set(value) {
            // HIDDEN shows the header content and removes the check. SHOWN shows the check
            // unchecked and removes the header content. SELECTED shows the check checked.
            binding.check.visibleOrGone(value != EditMode.HIDDEN)
            binding.check.setCheckedAnimated(value == EditMode.SELECTED, false)
            binding.header.contentRoot.visibleOrGone(value == EditMode.HIDDEN)
            field = value
        }

    var message: String
        get() = binding.subtitle.text.toString()
        set(value) {
            binding.subtitle.text = value
        }

    var name: String
        get() = binding.title.text.toString()
        set(value) {
            binding.title.text = value
        }

    var reminder: String
        get() {
            return binding.hint.text.toString()
        }
        set(value) {
            // An empty reminder hides the hint.
            binding.hint.visibleOrGone(value.isNotEmpty())
            binding.hint.text = value
        }

    // Unread items are shown in bold with the unread count; read ones show the total count.
    private fun updateUnreadStyle(messageCount: Int, unreadMessageCount: Int) {
        // Only a positive unread count counts as unread. For example, messageCount 5 with
        // unreadMessageCount 2 gives a bold title and label, the unread badge tint with white
        // text, and "2". With unreadMessageCount 0 the text is plain, the badge is neutral, and it
        // shows "5".
        val unread = unreadMessageCount > 0

        binding.title.bold(null, unread)
        binding.label.bold(null, unread)
        binding.label.textColor(if (unread) ColorResources.unreadText else ColorResources.readText)
        binding.subtitle.textColor(if (unread) ColorResources.unreadText else ColorResources.readText)
        binding.caption.backgroundTintList =
            ContextCompat.getColorStateList(
                context,
                if (unread) {
                    ColorResources.unreadBadge
                } else {
                    ColorResources.neutralBackground
                }
            )
        binding.caption.textColor(if (unread) android.R.color.white else ColorResources.readText)
        binding.caption.text =
            if (unread) {
                unreadMessageCount.toString()
            } else {
                messageCount.toString()
            }
    }

    fun setOnline(isOnline: Boolean) {
        binding.header.avatarImage.visibleOrInvisible(isOnline)
    }

    data class Avatar(
        val imageUrl: String?,
        val colorHex: String?,
        val initial: String?
    )

    enum class EditMode { HIDDEN, SHOWN, SELECTED }

    init {
        orientation = VERTICAL
    }

    // Time for today, weekday name within the last week, short date otherwise.
    private fun formatDate(date: Date): String {
        // Both calendars use the default time zone, so the day and year comparisons follow the
        // device's local calendar.
        val cTodayCalendar = Calendar.getInstance()
        val cMessageDateCalendar = Calendar.getInstance()
        cMessageDateCalendar.time = date

        // Every branch lowercases the formatted text in the default locale.
        return when {
            isSameYear(cMessageDateCalendar, cTodayCalendar) &&
                isSameDay(cMessageDateCalendar, cTodayCalendar) ->
                DateFormat.getTimeInstance()
                    .format(cMessageDateCalendar.timeInMillis)
                    .lowercase(Locale.getDefault())

            // Within the same year, a difference of up to 7 days picks the weekday name. With
            // today on day 100, day 93 gives a difference of 7 and a weekday, while day 92 gives a
            // short date. A later day in the same year gives a negative difference and also a
            // weekday.
            isSameYear(cMessageDateCalendar, cTodayCalendar) &&
                isWithinWeek(cMessageDateCalendar, cTodayCalendar) ->
                SimpleDateFormat("EEE", Locale.getDefault())
                    .format(cMessageDateCalendar.timeInMillis)
                    .lowercase(Locale.getDefault())

            else ->
                DateFormat
                    .getDateInstance(DateFormat.SHORT, Locale.getDefault())
                    .format(cMessageDateCalendar.timeInMillis)
                    .lowercase(Locale.getDefault())
        }
    }

    // Day-of-year alone repeats every year, so callers pair it with isSameYear.
    private fun isSameDay(messageDate: Calendar, today: Calendar) = today.get(Calendar.DAY_OF_YEAR) == messageDate.get(Calendar.DAY_OF_YEAR)

    private fun isSameYear(messageDate: Calendar, today: Calendar) = today.get(Calendar.YEAR) == messageDate.get(Calendar.YEAR)

    // Dates across a year boundary never get here because isSameYear fails first, so a message
    // from the last days of the previous year gets a short date.
    private fun isWithinWeek(messageDate: Calendar, today: Calendar) = (today.get(Calendar.DAY_OF_YEAR) - messageDate.get(Calendar.DAY_OF_YEAR) <= 7)
}
