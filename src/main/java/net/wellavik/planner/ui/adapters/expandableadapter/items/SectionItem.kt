/*
 * Base class for child rows under an ExpandableHeaderItem. Subclasses draw through bindView and
 * release state through finalize, which the view holder reaches through its callback. The library
 * item is created with a null header. Identity comes from a random id per instance, so rows with
 * equal content never compare equal.
 */
package net.wellavik.planner.ui.adapters.expandableadapter.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import java.util.UUID

abstract class SectionItem :
    AbstractSectionableItem<SectionItem.SectionViewHolder, ExpandableHeaderItem>(null) {

    /**
     * The callback keeps a reference to the item, so a holder keeps its row reachable.
     */
    private class FinalizeCallback(private val item: SectionItem) : () -> Unit {
        override fun invoke() = item.finalize()
    }

    private val uniqueId = UUID.randomUUID()

    class SectionViewHolder internal constructor(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        private val onFinalized: () -> Unit
    ) : FlexibleViewHolder(view, adapter) {

        // Forwards to the owning row's finalize.
        fun finalize() {
            onFinalized()
        }
    }

    abstract fun bindView(view: View?, position: Int)

    abstract fun finalize()

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: SectionViewHolder?,
        position: Int,
        payloads: List<Any>?
    ) {
        // Payloads are ignored, and each bind hands the full item view, or null, to bindView.
        bindView(holder?.itemView, position)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): SectionViewHolder = SectionViewHolder(view, adapter, FinalizeCallback(this))

    /**
     * Rows are equal only to themselves, never to a row with the same data.
     */
    override fun equals(other: Any?) = other is SectionItem && uniqueId == other.uniqueId

    override fun hashCode() = uniqueId.hashCode()
}
