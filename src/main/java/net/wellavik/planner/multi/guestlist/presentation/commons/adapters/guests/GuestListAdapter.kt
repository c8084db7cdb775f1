/*
 * A FlexibleAdapter for guests and their group headers, configured each time it is attached to a
 * RecyclerView. That setup turns off drag, swipe and auto-collapse, applies the constructor's
 * sticky-header flag and expands items at startup. A click on a group header animates it and calls
 * `postUpdateListener`, and the same listener also fires after every data update. Callers forward
 * selection and clicks through `setGuestSelected`, `notifyGuestClick` and `notifyGroupClick` to
 * listeners that the owning screen assigns. `selectionEnabled` and `expandedAll` are stored here
 * but not read in this class.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests

import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestGroupHeaderItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent.GuestGroupHeaderViewHolder
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestListGroup

class GuestListAdapter(items: List<IFlexible<*>>? = null, private val stickyHeaders: Boolean) : FlexibleAdapter<IFlexible<*>>(items) {
  var selectionEnabled = false
  internal var guestSelectedListener: ((Guest, Boolean) -> Unit)? = null
  internal var groupClickListener: ((GuestListGroup, Int) -> Unit)? = null
  /**
   * Receives the guest's parentId first and its id second.
   */
  internal var guestClickListener:((Int?, Int?) -> Unit)? = null
  internal var positionClickListener:((Int) -> Unit)? = null
  internal var postUpdateListener:(() -> Unit)? = null
  var expandedAll: Boolean = true
  fun updateItems(items: List<IFlexible<*>>, animate: Boolean) {
    updateDataSet(items, animate)
  }

  /**
   * Scans the current items and returns the index of the first group header, or -1 when there is
   * none.
   */
  fun findGroupHeaderPosition(): Int {
    currentItems.forEachIndexed { index, iFlexible ->
      if (iFlexible is GuestGroupHeaderItem) {
        return index
      }
    }
    return -1
  }

  private fun configureAdapter() {
    setAutoCollapseOnExpand(false)
    isLongPressDragEnabled = false
    isHandleDragEnabled = false
    setStickyHeaders(stickyHeaders)
    setAutoScrollOnExpand(true)
    isSwipeEnabled = false
    setPermanentDelete(false)
    expandItemsAtStartUp()
    addListener(OnItemClickListener { _, position ->
      val holder = recyclerView.findViewHolderForAdapterPosition(position)
      if (holder is GuestGroupHeaderViewHolder) {
        holder.animateIfHasChildren()
        postUpdateListener?.invoke()
      }
      // Returning false tells FlexibleAdapter not to activate or select the clicked item.
      return@OnItemClickListener false
    })
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    // Configuration waits until attach so that `recyclerView` exists for sticky headers and the
    // click lookup.
    configureAdapter()
  }

  override fun onPostUpdate() {
    super.onPostUpdate()
    postUpdateListener?.invoke()
  }

  fun setGuestSelected(guest: Guest, selected: Boolean) {
    // The guest is changed before the listener runs, so the listener already sees the new state.
    guest.isSelected = selected
    guestSelectedListener?.invoke(
            guest,
            selected
    )
  }

  fun notifyGuestClick(guest: Guest) {
    guestClickListener?.invoke(
            guest.parentId,
            guest.id
    )
  }

  fun notifyGroupClick(guestListGroup: GuestListGroup, position: Int) {
    groupClickListener?.invoke(
            guestListGroup,
            position
    )
  }
}
