/*
 * Wraps one guest-input row for a FlexibleAdapter list. createViewHolder builds a
 * GuestInputViewHolder over the bound layout, and bindViewHolder passes it the checked state and
 * click callback. bindViewHolder also connects the holder's add action to onTextChanged. The item
 * starts without a section header.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.child

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.guestlist.databinding.GuestInputBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestGroupHeaderItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.child.GuestInputViewHolder

class GuestChildItem(
    private val checked: Boolean,
    private val onClick: (() -> Unit)?,
    private val enabled: Boolean,
    var onTextChanged: ((String) -> Unit)?
) :
    AbstractSectionableItem<GuestInputViewHolder, GuestGroupHeaderItem>(null) {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: GuestInputViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.bind(checked, onClick)
        // onTextChanged is read when the add action fires, not at bind time, so reassigning it
        // later takes effect without a rebind. A null input text is passed on as an empty string.
        holder.setOnAddGuest {
            onTextChanged?.let { it(holder.getInputText() ?: "") }
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): GuestInputViewHolder = GuestInputViewHolder(GuestInputBinding.bind(view), adapter, enabled)

    override fun getLayoutRes(): Int = GuestInputViewHolder.layoutRes

    /**
     * enabled and onTextChanged take no part in equality. onClick compares by reference, so a new
     * lambda makes the item differ.
     */
    override fun equals(other: Any?): Boolean =
        other is GuestChildItem && checked == other.checked && onClick == other.onClick

    override fun hashCode(): Int = checked.hashCode() + (onClick?.hashCode() ?: 0)
}
