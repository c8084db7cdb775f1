/*
 * Shows a list of table options in a RecyclerView and keeps track of which one is selected. The
 * adapter owns the item list: it starts as the constructor argument, and replace refills it in
 * place. A click on a row goes to selectItem. That method clears every item's isSelected flag,
 * marks the clicked item, redraws all rows, and then passes the position to the optional selection
 * listener. selectByType reaches the same path by looking up an item by its table type.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bravatec.android.lib.android.extensions.setSafeOnClickListener

import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.databinding.GuestCardBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.model.TableItem

@Suppress("DEPRECATION")
class TableAdapter(private val items: MutableList<TableItem> = mutableListOf()) :
    RecyclerView.Adapter<TableViewHolder>() {

    /**
     * Created from the first parent's context on first use, then reused for every later row.
     */
    private lateinit var layoutInflater: LayoutInflater
    private var selectionListener: ((Int) -> Unit)? = null

    override fun getItemCount() = items.size

    /**
     * Every row uses the same layout, and onCreateViewHolder inflates this value directly as the
     * layout resource.
     */
    override fun getItemViewType(position: Int) = GuestlistLayouts.tableItem

    private fun TableViewHolder.bindItem(item: TableItem) {
        setIcon(item.icon)
        setSelectedState(item.isSelected)
    }

    override fun onBindViewHolder(holder: TableViewHolder, position: Int) {
        with(holder) {
            bindItem(items[position])
            // The click handler captures the position at bind time; the full refresh in selectItem
            // rebinds rows, which sets new handlers.
            itemView.setSafeOnClickListener {
                selectItem(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TableViewHolder {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }

        return layoutInflater.inflate(viewType, parent, false)
            .let { TableViewHolder(GuestCardBinding.bind(it)) }
    }

    /**
     * The position must be a valid index into items, or the lookup below throws after the flags
     * have already been cleared.
     */
    fun selectItem(position: Int) {
        for (item in items) {
            item.isSelected = false
        }

        items[position].isSelected = true
        // A full refresh is used because the row that was selected before could be anywhere in the
        // list.
        notifyDataSetChanged()
        selectionListener?.invoke(position)
    }

    /**
     * Selects the first item with the given type. When no item matches, indexOfFirst returns -1,
     * which is filtered out, so the selection and the listener stay untouched.
     */
    fun selectByType(type: GuestTable.Type) {
        items.indexOfFirst { it.type == type }
            .takeIf { it >= 0 }
            ?.run {
                selectItem(this)
            }
    }

    fun setSelectionListener(listener: ((Int) -> Unit)?) {
        selectionListener = listener
    }

    fun replace(items: List<TableItem>) {
        with(this.items) {
            clear()
            addAll(items)
        }
        notifyDataSetChanged()
    }
}
