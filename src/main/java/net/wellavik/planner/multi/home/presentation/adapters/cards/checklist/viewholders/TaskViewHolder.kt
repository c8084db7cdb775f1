/*
 * Binds one checklist task row: its checkbox, title, date subtitle, category label and badge, plus
 * the check animation. Click listeners are attached once in init and call whichever callbacks
 * bindTask stored last, so a recycled holder takes on the new task's behavior.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.checklist.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.animateStrike
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.strikeText
import com.bravatec.android.lib.android.extensions.textColor
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.domain.homescreen.checklist.ChecklistItemEntity
import net.wellavik.planner.multi.home.ColorRes
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.CheckItemBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class TaskViewHolder(
    private val viewBinding: CheckItemBinding
) : RecyclerView.ViewHolder(viewBinding.root), AccessibleHolder {

    var onTaskChecked: (() -> Unit)? = null
    var onTaskSelected: (() -> Unit)? = null

    init {
        viewBinding.check.setSafeOnClickListener { onTaskChecked?.invoke() }
        viewBinding.root.setSafeOnClickListener { onTaskSelected?.invoke() }
        viewBinding.root.applyAccessibilityInfo()
    }

    fun bindTask(
        task: ChecklistItemEntity,
        onTaskChecked: () -> Unit,
        onTaskSelected: () -> Unit
    ) {
        // Set without animation, so rebinding a row does not replay the check effect.
        viewBinding.check.setCheckedAnimated(task.completed, animated = false)
        viewBinding.title.apply {
            text = task.name
            if (task.completed) {
                strikeText(length().takeIf { task.completed } ?: 0)
            }
        }

        viewBinding.subtitle.apply {
            // A null overdue flag counts as not overdue.
            textColor(if (task.overdue == true) ColorRes.overdue else ColorRes.regular)
            // A missing date hides the subtitle. A date of zero or less formats to null and is
            // hidden too.
            task.date?.let {
                text = formatDate(it)
                visibleOrGone(it > 0L)
            } ?: run {
                gone()
            }
        }
        viewBinding.price.apply {
            text = task.category?.capitalize()
            visibleOrGone(!task.category.isNullOrEmpty())
        }
        // Must follow the subtitle and category updates, since the badge shows only when both of
        // them are visible.
        viewBinding.badge.visibleOrGone(
            viewBinding.subtitle.visibility == View.VISIBLE && viewBinding.price.visibility == View.VISIBLE
        )

        this.onTaskChecked = onTaskChecked
        this.onTaskSelected = onTaskSelected
    }

    fun animateCheck(
        onAnimationEnd: () -> Unit
    ) {
        viewBinding.title.animateStrike(true)
        // The adapter's completion work is handed to the checkbox's animated toggle as its
        // callback.
        viewBinding.check.setCheckedAnimated(true, callback = onAnimationEnd)
    }

    /**
     * Converts seconds to milliseconds and formats them as full month name and two-digit day,
     * using the locale from string resources and the default time zone. For example, 86400 becomes
     * 86,400,000 ms, which in UTC gives January's name followed by 02.
     */
    fun formatDate(dateInSeconds: Long): String? = dateInSeconds.takeIf { it > 0L }?.let {
        SimpleDateFormat(
            "MMMM dd",
            Locale(
                itemView.resources.getString(HomeStrings.localeLanguage),
                itemView.resources.getString(HomeStrings.localeCountry)
            )
        ).format(
            Date(TimeUnit.SECONDS.toMillis(dateInSeconds))
        )
    }
}
