/*
 * Supplies the filter bar row at the top of the checklist list to a FlexibleAdapter. The item
 * holds no filter state of its own. It keeps the LiveData sources and callbacks and passes them to
 * ChecklistFilterViewHolder on every bind, so the holder reads current values from the LiveData.
 * Equality and hashing use the same five references, so the adapter can treat two items built from
 * the same sources as the same row.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter

import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.design_system.views.gpfilterbar.adapter.GPFilterBarItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent.ChecklistFilterViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.TaskFilter

class FilterBarHeaderItem(
  private val filterList: LiveData<List<String>>,
  private val selectedFilter: LiveData<String?>,
  private val onFilterChange: ((GPFilterBarItem) -> Unit)?,
  private val selectedTaskStatusFilter: LiveData<TaskFilter>,
  private val onClearFilters: (() -> Unit)?
) : AbstractFlexibleItem<ChecklistFilterViewHolder>() {

  init {
    // Turns off swiping for this row, so the filter bar cannot be swiped away.
    isSwipeable = false
  }

  override fun bindViewHolder(
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    holder: ChecklistFilterViewHolder,
    position: Int,
    payloads: MutableList<Any>
  ) {
    holder.bind(
      filterList,
      selectedFilter,
      onFilterChange,
      selectedTaskStatusFilter,
      onClearFilters
    )
  }

  override fun createViewHolder(
    view: View,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
  ): ChecklistFilterViewHolder {
    return ChecklistFilterViewHolder(view, adapter)
  }

  /**
   * LiveData and function values compare by identity here. An item rebuilt with new lambdas is
   * unequal even when it shows the same filters.
   */
  override fun equals(other: Any?): Boolean =
    if (other is FilterBarHeaderItem) {
      filterList == other.filterList &&
          selectedFilter == other.selectedFilter &&
          onFilterChange == other.onFilterChange &&
          selectedTaskStatusFilter == other.selectedTaskStatusFilter &&
          onClearFilters == other.onClearFilters
    } else false

  override fun getLayoutRes(): Int = ChecklistFilterViewHolder.viewType

  /**
   * Matches equals on the same five references. A null callback adds 0 through Kotlin's
   * Any?.hashCode().
   */
  override fun hashCode(): Int =
    filterList.hashCode() +
        selectedFilter.hashCode() +
        onFilterChange.hashCode() +
        selectedTaskStatusFilter.hashCode() +
        onClearFilters.hashCode()
}
