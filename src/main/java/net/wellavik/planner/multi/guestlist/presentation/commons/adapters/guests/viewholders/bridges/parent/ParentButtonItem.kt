/*
 * Wraps a button bar as a FlexibleAdapter item. Its holder is built from the button-bar layout and
 * bound with the optional click callback.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.guestlist.databinding.ButtonBarBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent.ParentButtonViewHolder

class ParentButtonItem(private val onClick: (() -> Unit)?) :
    AbstractFlexibleItem<ParentButtonViewHolder>() {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ParentButtonViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        holder.bind(onClick)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ParentButtonViewHolder =
        ParentButtonViewHolder(ButtonBarBinding.bind(view), adapter)

    override fun getLayoutRes(): Int = ParentButtonViewHolder.viewType

    /**
     * Any two ParentButtonItem instances are equal whatever their onClick, so equality-based
     * lookups in the adapter cannot tell two button bars apart.
     */
    override fun equals(other: Any?): Boolean = other is ParentButtonItem

    /**
     * Every instance shares the class's hash, which matches equals.
     */
    override fun hashCode(): Int = ParentButtonItem::class.java.hashCode()
}
