/*
 * Draws one filter row under its group: the name, a formatted result count and a check icon. The
 * row's border depends on whether it is the group's last row. Tapping a row marks that filter
 * current in the model, checks its icon and reports the filter to the presenter that
 * FilterGroupAdapter passes in.
 */
package net.wellavik.launcher.presentation.screens.providers.filters.adapter

import android.view.View
import android.widget.TextView
import co.com.matrimonio.launcher.R
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import com.bravatec.android.lib.android.extensions.drawable
import net.wellavik.launcher.presentation.screens.providers.filters.FiltersPresenter
import net.wellavik.launcher.presentation.screens.providers.filters.model.FilterGroup
import java.util.Locale

class FilterViewHolder(val presenter: FiltersPresenter, view: View) :
    ChildViewHolder(view) {

    var nameText: TextView? = null
    var countText: TextView? = null
    var checkIcon: View? = null
    val rootView: View = view

    init {
        findViews()
    }

    fun setName(name: String?) {
        nameText?.text = name
    }

    fun setCount(count: String) {
        // The count arrives as text. A value that does not parse, such as the string form of a
        // null count, throws and leaves the field empty. Positive counts get the default locale's
        // grouping, so 12345 becomes "12,345" in an English locale. Zero or negative counts show
        // nothing.
        try {
            val countNumber = count.toInt()
            if (countNumber > 0) {
                countText?.text = if (count.isEmpty()) "" else String.format(
                    Locale.getDefault(),
                    "%,d",
                    countNumber
                )
            } else {
                countText?.text = ""
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            countText?.text = ""
        }
    }

    fun bind(filter: FilterGroup.Filter, isLast: Boolean) {
        // The listener is set again on every bind; otherwise a recycled holder would report the
        // filter it showed before.
        setupClick(filter)
        setName(filter.name)
        setCount(filter.count.toString())
        setChecked(filter.current ?: false)
        updateBackground(isLast)
    }

    fun setupClick(filter: FilterGroup.Filter) {

        fun onFilterClicked(holder: FilterViewHolder, filter: FilterGroup.Filter, v: View) {
            // Only this filter is marked current here. The group's other filters keep whatever
            // current value they had.
            filter.current = true
            holder.setChecked(true)
            presenter.onFilterSelected(filter)
        }

        rootView.setOnClickListener { onFilterClicked(this, filter, it) }

    }

    fun findViews() {
        itemView.apply {
            nameText = findViewById(R.id.item_filter_tv_name)
            countText = findViewById(R.id.item_filter_tv_count)
            checkIcon = findViewById(R.id.item_filter_ic_check)
        }
    }

    fun updateBackground(isLast: Boolean) {
        // The last row of a group gets shape_rounded_border_no_top, and every other row gets
        // shape_border_no_top.
        rootView.background =
                if (isLast) rootView.context.drawable(
                    R.drawable.shape_rounded_border_no_top
                ) else rootView.context.drawable(
                    R.drawable.shape_border_no_top
                )
    }

    fun setChecked(checked: Boolean) {
        checkIcon?.isSelected = checked
    }

}
