/*
 * Fills a message footer row: a sender label, a short time value and a seen icon, each hidden with
 * GONE when there is nothing to show. applyColorState tints all three views with one of two colour
 * resources, so a state change recolours the whole row at once.
 */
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

    val footerBinding: LinearTextBinding
    fun getContext(): Context

    fun setFooterColor(active: Boolean) = FooterBinder.applyColorState(this, active)

    object FooterBinder {

        fun setSenderName(holder: MessageFooterHolder, name: String?) {
            with(holder.footerBinding) {
                label.visibleOrGone(name != null)
                label.text = name
            }
        }

        // A null date only hides the value view and leaves its old text in place. Otherwise the
        // time is formatted in the default locale's SHORT time style.
        fun setTimestamp(holder: MessageFooterHolder, date: Date?) {
            with(holder.footerBinding) {
                value.visibleOrGone(date != null)
                date?.let {
                    value.text = DateFormat
                        .getTimeInstance(DateFormat.SHORT, Locale.getDefault())
                        .format(it)
                }
            }
        }

        fun setSeenVisible(holder: MessageFooterHolder, seen: Boolean) {
            holder.footerBinding.icon.visibleOrGone(seen)
        }

        // online picks footer_active, else footer_inactive.
        fun applyColorState(holder: MessageFooterHolder, online: Boolean) {
            val color = holder.getContext().color(
                if (online) ColorResources.footer_active else ColorResources.footer_inactive
            )
            with(holder.footerBinding) {
                label.setTextColor(color)
                value.setTextColor(color)
                icon.setColorFilter(color)
            }
        }
    }
}
