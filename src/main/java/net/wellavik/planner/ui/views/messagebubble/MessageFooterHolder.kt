package net.wellavik.planner.ui.views.messagebubble

import android.content.Context
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.ui.ColorResources
import net.wellavik.planner.ui.databinding.LinearTextBinding
import java.text.DateFormat
import java.util.Date
import java.util.Locale

interface MessageFooterHolder {

    fun getFooterBinding(): LinearTextBinding
    fun getContext(): Context

    object FooterBinder {

        fun setSenderName(holder: MessageFooterHolder, name: String?) {
            with(holder.getFooterBinding()) {
                // Only null hides the name; an empty string keeps the row visible with no text.
                senderName.visibleOrGone(name != null)
                senderName.text = name
            }
        }

        fun setTimestamp(holder: MessageFooterHolder, date: Date?) {
            with(holder.getFooterBinding()) {
                timestamp.visibleOrGone(date != null)
                // With a null date the old text is kept but hidden, so a recycled view never shows
                // it.
                date?.let {
                    // Short time in the device locale, such as "14:05" or "2:05 PM", with no date
                    // part.
                    timestamp.text = DateFormat
                        .getTimeInstance(DateFormat.SHORT, Locale.getDefault())
                        .format(it)
                }
            }
        }

        fun setSeenVisible(holder: MessageFooterHolder, seen: Boolean) {
            holder.getFooterBinding().seen.visibleOrGone(seen)
        }

        /**
         * One color is shared by the name, the time and the seen icon, so the three always match.
         */
        fun applyColorState(holder: MessageFooterHolder, online: Boolean) {
            val color = holder.getContext().color(
                if (online) ColorResources.footer_active else ColorResources.footer_inactive
            )
            with(holder.getFooterBinding()) {
                senderName.setTextColor(color)
                timestamp.setTextColor(color)
                seen.setColorFilter(color)
            }
        }
    }
}
