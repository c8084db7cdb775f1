/*
 * Feeds an expandable list of filter groups, with each group as a header row and its filters as
 * child rows. Every child row gets the presenter, so a tap on a filter reaches it. Group rows are
 * bound with the group and the name of its current filter. Child rows are bound with their filter
 * and whether they end the group. selectGroup opens a group by position through the library's
 * toggle.
 */
package net.wellavik.launcher.presentation.screens.providers.filters.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import co.com.matrimonio.launcher.R
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import net.wellavik.launcher.presentation.screens.providers.commons.model.FilterGroupItem
import net.wellavik.launcher.presentation.screens.providers.filters.FiltersPresenter
import net.wellavik.launcher.presentation.screens.providers.filters.model.FilterGroup

class FilterGroupAdapter(
    val presenter: FiltersPresenter,
    groups: List<ExpandableGroup<*>>?
) :
    ExpandableRecyclerViewAdapter<FilterGroupViewHolder, FilterViewHolder>(groups) {

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): FilterGroupViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.filters_item_list_group_filter,
            parent, false
        )
        return FilterGroupViewHolder(view)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.filters_item_list_filter,
            parent, false
        )
        return FilterViewHolder(presenter, view)
    }

    override fun onBindChildViewHolder(
        holder: FilterViewHolder,
        flatPosition: Int,
        group: ExpandableGroup<*>,
        childIndex: Int
    ) {
        // Children are bound only when the group is a FilterGroupItem whose own expanded flag is
        // false. Groups with that flag set are drawn as plain header rows by
        // FilterGroupViewHolder. isLast is true only for the final child: with itemCount 4, only
        // childIndex 3.
        if (group is FilterGroupItem) {
            if (!group.expanded) {
                val filter = group.items[childIndex] as FilterGroup.Filter
                holder.bind(filter, group.itemCount - 1 == childIndex)
            }
        }
    }

    override fun onBindGroupViewHolder(
        holder: FilterGroupViewHolder,
        flatPosition: Int,
        group: ExpandableGroup<*>
    ) {
        // Name of the currently selected filter of the group, if any
        val selectedItemName = try {
            val item =
                (group.items.find { (it as FilterGroup.Filter).current == true } as? FilterGroup.Filter)
            item?.name
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        holder.bind(group as FilterGroupItem, selectedItemName ?: "")
    }

    /**
     * Opens the group at the given index, as the screen does for the group it was started with.
     */
    fun selectGroup(index: Int) {
        // An index outside groups gives null and does nothing. The expanded check keeps a repeated
        // call from closing a group that is already open.
        groups.getOrNull(index)?.let { if (!isGroupExpanded(it)) toggleGroup(it) }
    }
}
