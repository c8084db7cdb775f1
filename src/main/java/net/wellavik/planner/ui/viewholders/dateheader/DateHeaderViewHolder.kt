/*
 * Builds a date header row in code: a centered, full-width TextView themed with the date header
 * style. Its text and its accessibility description both come from a single Date.
 */
package net.wellavik.planner.ui.viewholders.dateheader

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.base.extensions.toString
import java.util.Date
import net.wellavik.planner.ui.DimenResources
import net.wellavik.planner.ui.SelectorTheme
import net.wellavik.planner.ui.StringResources

internal class DateHeaderViewHolder(context: Context) : RecyclerView.ViewHolder(
    TextView(
        ContextThemeWrapper(
            context,
            SelectorTheme.dateHeader
        )
    )
) {
    private var date: Date? = null

    init {
        itemView.apply {
            // One padding dimension is applied to all four sides.
            context.resources.getDimensionPixelOffset(DimenResources.dateHeaderPadding).also {
                setPadding(it, it, it, it)
            }
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            (this as TextView).gravity = Gravity.CENTER
        }
    }

    fun setDate(date: Date?) {
        itemView.apply {
            // The pattern gives the full month name, a two-digit day and a four-digit year; a null
            // date leaves dateText null.
            val dateText = date?.toString("MMMM dd, yyyy")
            (this as TextView).text = dateText
            // The description is the localized label, a space, then the text just set on the view.
            contentDescription = resources.getString(StringResources.dateHeaderDescription) + " " + (this as TextView).text
        }
        this.date = date
    }
}
