/*
 * Turns a TaskGroup into an expandable section header whose children are TaskSubItem rows built
 * once, at construction. The group's toast text picks the header style: an empty toast gives a
 * SecondarySectionViewHolder, and any other toast gives a PrimarySectionViewHolder. getLayoutRes
 * makes the same choice, so the view type and the holder class always match. bindViewHolder then
 * dispatches on the holder's actual class.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent.ExpandableParentViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent.section.PrimarySectionViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent.section.SecondarySectionViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.TaskGroup

class TaskGroupHeaderItem(val taskGroup: TaskGroup) :
  AbstractExpandableHeaderItem<ExpandableParentViewHolder, TaskSubItem>() {

  init {
    // Children are mapped into a new list once here, so later changes to taskGroup.items are not
    // picked up.
    subItems = taskGroup.items.map { createSubItem(it) }
    isSwipeable = false
  }

  override fun bindViewHolder(
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    holder: ExpandableParentViewHolder,
    position: Int,
    payloads: MutableList<Any>
  ) {
    // Reads the item the adapter holds at this position. Inside run, taskGroup is that item's
    // group, not necessarily this instance's. If the item is not a TaskGroupHeaderItem, nothing is
    // bound.
    val item = (adapter.getItem(position) as? TaskGroupHeaderItem)
    item?.run {
      when (holder) {
        is SecondarySectionViewHolder -> holder.bind(taskGroup, this@TaskGroupHeaderItem)
        is PrimarySectionViewHolder -> holder.bind(taskGroup, this@TaskGroupHeaderItem)
      }
    }
  }

  override fun createViewHolder(
    view: View,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
  ): ExpandableParentViewHolder {
    // The enabled state is set each time a holder is created, from
    // ChecklistAdapter.isMasterDetail().
    isEnabled = ChecklistAdapter.isMasterDetail()
    return if (taskGroup.toast.isEmpty())
      SecondarySectionViewHolder(view, adapter)
    else
      PrimarySectionViewHolder(view, adapter)
  }

  fun createSubItem(taskItem: TaskItem): TaskSubItem {
    // Children learn only whether the group has a subtitle. For example, an empty subtitle gives
    // false.
    return TaskSubItem(taskItem, taskGroup.subtitle.isNotEmpty())
  }

  /**
   * Identity is title, subtitle and toast, with hashCode using the same three. The items are
   * ignored, so two groups with the same headings but different tasks are equal.
   */
  override fun equals(other: Any?): Boolean =
    if (other is TaskGroupHeaderItem) {
      taskGroup.title == other.taskGroup.title &&
          taskGroup.subtitle == other.taskGroup.subtitle &&
          taskGroup.toast == other.taskGroup.toast
    } else false

  override fun getLayoutRes(): Int {
    return if (taskGroup.toast.isEmpty())
      SecondarySectionViewHolder.viewType
    else
      PrimarySectionViewHolder.viewType
  }

  override fun hashCode(): Int =
    taskGroup.title.hashCode() + taskGroup.subtitle.hashCode() + taskGroup.toast.hashCode()
}
