/*
 * Base class for headers that expand to show SectionItem children. Subclasses do the drawing in
 * bindView and the cleanup in finalize. The constructor passes the children and the swipe and
 * select flags to the library item. createViewHolder gives each holder a callback, so calling the
 * holder's finalize reaches the item's finalize. Equality rests on a random id per instance, so
 * two headers with equal content are still different items.
 */
package net.wellavik.planner.ui.adapters.expandableadapter.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.ExpandableViewHolder
import java.util.UUID

abstract class ExpandableHeaderItem(
    items: List<SectionItem> = emptyList<SectionItem>(),
    swipeable: Boolean = false,
    selectable: Boolean = false
) : AbstractExpandableHeaderItem<ExpandableHeaderItem.HeaderViewHolder, SectionItem>() {

    /**
     * Holds the item itself, so a view holder keeps its item reachable for as long as the holder
     * lives.
     */
    private class FinalizeCallback(private val item: ExpandableHeaderItem) : () -> Unit {
        override fun invoke() = item.finalize()
    }

    private val uniqueId = UUID.randomUUID()

    init {
        setSubItems(items)
        setSwipeable(swipeable)
        setSelectable(selectable)
    }

    class HeaderViewHolder internal constructor(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        expanded: Boolean,
        private val onFinalized: () -> Unit
    ) : ExpandableViewHolder(view, adapter, expanded) {

        /**
         * Runs the owning item's finalize, for example letting a subclass drop its stored view.
         */
        fun finalize() {
            onFinalized()
        }
    }

    open fun onClicked() = Unit

    abstract fun bindView(view: View?, position: Int)

    abstract fun finalize()

    /**
     * Payloads are ignored. Every bind passes the whole item view to bindView, or null when the
     * holder is null.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: HeaderViewHolder?, position: Int, payloads: MutableList<Any>?
    ) {
        bindView(holder?.itemView, position)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): HeaderViewHolder = HeaderViewHolder(view, adapter, false, FinalizeCallback(this))

    override fun equals(other: Any?) = other is ExpandableHeaderItem && uniqueId == other.uniqueId

    override fun hashCode() = uniqueId.hashCode()
}
