/*
 * Shows guest rows followed by hover rows and keeps them in step with the subjects of two optional
 * bridges. Selection-bridge events add, replace or select items in the shared mutable list, and
 * the information bridge renames the selected item. Each change redraws the whole list, except a
 * rename, which redraws one row. Row clicks flow back out through the selection bridge.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.guests

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.multi.guestlist.GuestDrawableResources
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.databinding.ImageRowBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.GuestManageModel

class GuestsAdapter(
    private val items: MutableList<GuestSelectorItem>,
    private val selectionBridge: GuestManageModel.GuestSelectorSubjects?,
    informationBridge: GuestManageModel.GuestInformationSubjects?
) : RecyclerView.Adapter<GuestViewHolder>() {

    lateinit var layoutInflater: LayoutInflater

    init {
        if (selectionBridge != null) {
            selectionBridge.manager.subscribe(selectionBridge.addItem) { addItem(it) }
            selectionBridge.manager.subscribe(selectionBridge.replaceItemList) { replace(it) }
            selectionBridge.manager.subscribe(selectionBridge.selectItem) { select(it) }
        }
        if (informationBridge != null) {
            informationBridge.manager.subscribe(informationBridge.name) {
                // When no item is selected, indexOfFirst gives -1, which fails the indices check,
                // so the name is dropped.
                items.indexOfFirst { it.selected }.takeIf { it in items.indices }?.let { indexSelected ->
                    items[indexSelected].title = it
                    notifyItemChanged(indexSelected)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = GuestlistLayouts.imageRow

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuestViewHolder {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val binding = ImageRowBinding.bind(layoutInflater.inflate(viewType, parent, false))
        return GuestViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GuestViewHolder, position: Int) {
        val item = items[position]
        // Last means the final non-hover row. With three guests and one hover row at positions 0
        // to 3, only position 2 is last.
        bindItem(holder, item, position == items.filterNot { it.hover }.size - 1)
        holder.itemView.setSafeOnClickListener {
            if (item.hover) {
                selectionBridge?.clickAddGuest?.onNext(true)
            } else {
                // The position is captured at bind time; every list change calls
                // notifyDataSetChanged, which rebinds the rows.
                selectionBridge?.clickGuest?.onNext(position)
            }
        }
    }

    private fun bindItem(holder: GuestViewHolder, item: GuestSelectorItem, last: Boolean) {
        holder.apply {
            title = item.title
            selected = item.selected
            this.last = last
            hover = item.hover
            icon = if (hover) GuestDrawableResources.hoverIcon else GuestDrawableResources.defaultIcon
        }
    }

    private fun addItem(item: GuestSelectorItem) {
        // An index of 0 or more means a hover row exists, so the new item goes just before it and
        // becomes the selected one. With no hover row, the item is appended and the selection is
        // unchanged.
        when (val index = items.indexOfFirst { it.hover }) {
            in 0..Int.MAX_VALUE -> {
                items.add(index, item)
                select(index)
            }
            else -> items.add(item)
        }
        notifyDataSetChanged()
    }

    private fun replace(list: List<GuestSelectorItem>) {
        // Hover rows are kept, and the new list is placed in front of them.
        items.removeAll { !it.hover }
        items.addAll(0, list)
        notifyDataSetChanged()
    }

    private fun select(indexSelected: Int) {
        items.forEachIndexed { index, item ->
            item.selected = index == indexSelected
        }
        notifyDataSetChanged()
    }
}
