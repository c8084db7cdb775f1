/*
 * Binds one table option to a guest card. firstImage shows the seat as selected or unselected, and
 * secondImage shows the table's type icon. The last values applied are kept in iconRes and
 * selected, which only this holder can change.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.adapter

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import net.wellavik.planner.multi.guestlist.GuestDrawableResources
import net.wellavik.planner.multi.guestlist.databinding.GuestCardBinding

class TableViewHolder(val binding: GuestCardBinding) : RecyclerView.ViewHolder(binding.root) {
    var iconRes: Int? = null
        private set
    var selected: Boolean = false
        private set

    fun setSelectedState(selected: Boolean) {
        this.selected = selected

        val resId = if (!selected) {
            GuestDrawableResources.seatUnselected
        } else {
            GuestDrawableResources.seatSelected
        }

        binding.firstImage.setImageResource(resId)
    }

    /**
     * A null icon leaves both iconRes and secondImage unchanged, so a reused holder keeps whatever
     * icon it showed before.
     */
    fun setIcon(@DrawableRes icon: Int?) {
        icon?.let {
            this.iconRes = it
            binding.secondImage.setImageResource(it)
        }
    }
}
