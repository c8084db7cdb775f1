/*
 * Represents one task row under a section header. The task's banner value picks one of four holder
 * classes, and a null taskItem falls back to SimpleTaskViewHolder. createViewHolder and
 * getLayoutRes run the same branches, so each layout gets its matching holder. Rows are equal by
 * task id.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.checklist.presentation.commons.models.Banner
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child.AccommodationViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child.DetailedTaskViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child.GenericBannerViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child.SimpleTaskViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child.TaskViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child.WebsiteBannerViewHolder

class TaskSubItem(val taskItem: TaskItem?, private val hasSubtitle: Boolean) :
  AbstractSectionableItem<TaskViewHolder, TaskGroupHeaderItem>(null) {

  /**
   * Captured on each bind when the adapter is a ChecklistAdapter. It is null before the first
   * bind, or when the adapter is of another type.
   */
  var flexibleAdapter: ChecklistAdapter? = null

  override fun bindViewHolder(
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    holder: TaskViewHolder,
    position: Int,
    payloads: MutableList<Any>
  ) {
    flexibleAdapter = adapter as? ChecklistAdapter
    val item = adapter.getItem(position) as? TaskSubItem
    // Binds the task of the item at this position, together with this instance's hasSubtitle flag.
    item?.let { holder.bind(item.taskItem, hasSubtitle) }
  }

  override fun createViewHolder(
    view: View,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
  ): TaskViewHolder {
    val item = taskItem ?: return SimpleTaskViewHolder(view, adapter)

    // banner.value is read only when the holder is created. For example, a banner value that is
    // null or of another type gives DetailedTaskViewHolder.
    return when (item.banner.value) {
      is Banner.Generic -> GenericBannerViewHolder(view, adapter)
      is Banner.Website -> WebsiteBannerViewHolder(view, adapter)
      is Banner.Accommodation -> AccommodationViewHolder(view, adapter)
      else -> DetailedTaskViewHolder(
        view,
        adapter
      )
    }
  }

  override fun equals(other: Any?): Boolean =
    if (other is TaskSubItem) {
      (taskItem?.taskId == other.taskItem?.taskId)
    } else false

  override fun getLayoutRes(): Int {
    val item = taskItem ?: return SimpleTaskViewHolder.layoutRes

    return when (item.banner.value) {
      is Banner.Generic -> GenericBannerViewHolder.layoutRes
      is Banner.Website -> WebsiteBannerViewHolder.layoutRes
      is Banner.Accommodation -> AccommodationViewHolder.layoutRes
      else -> DetailedTaskViewHolder.layoutRes
    }
  }

  override fun hashCode(): Int = taskItem?.taskId.hashCode()
}
