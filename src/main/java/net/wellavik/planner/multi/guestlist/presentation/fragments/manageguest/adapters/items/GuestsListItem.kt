/*
 * Makes a GuestsAdapter one item of an expandable list. Binding attaches the adapter to the
 * RecyclerView of the recycler_list layout, and finalize clears the stored binding.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items

import android.view.View
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.databinding.RecyclerListBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.guests.GuestsAdapter
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableHeaderItem

class GuestsListItem(val adapter: GuestsAdapter) : ExpandableHeaderItem() {
    private var binding: RecyclerListBinding? = null

    override fun bindView(view: View?, position: Int) {
        view?.let {
            // The view must be inflated from the layout that getLayoutRes names, or the binding
            // cannot find its recyclerView. A null view leaves the stored binding unchanged.
            val binding = RecyclerListBinding.bind(view).apply { setUpBindings(this) }
            this.binding = binding
        }
    }

    fun setUpBindings(binding: RecyclerListBinding) {
        binding.recyclerView.adapter = adapter
    }

    override fun getLayoutRes(): Int = GuestlistLayouts.recycler_list

    override fun finalize() {
        binding = null
    }
}
