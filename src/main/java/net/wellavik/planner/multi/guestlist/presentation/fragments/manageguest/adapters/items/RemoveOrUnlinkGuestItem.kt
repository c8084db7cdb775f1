/*
 * Shows one link row with a fixed title as an item of an expandable list, and runs onClick when
 * the link is tapped. The binding is kept until finalize clears it.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items

import android.view.View
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.databinding.LinkBinding
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableHeaderItem

/**
 * As a data class, equality and hashing cover only title and the onClick lambda, not the binding
 * field declared in the body.
 */
data class RemoveOrUnlinkGuestItem(
    val title: String,
    val onClick: () -> Unit
) : ExpandableHeaderItem() {
    private var binding: LinkBinding? = null

    override fun bindView(view: View?, position: Int) {
        view?.let {
            binding = LinkBinding.bind(it).apply { setUpBindings(this) }
        }
    }

    fun setUpBindings(binding: LinkBinding) {
        binding.linkView.text = title
        binding.linkView.setSafeOnClickListener { onClick() }
    }

    override fun getLayoutRes(): Int = GuestlistLayouts.link

    override fun finalize() {
        binding = null
    }
}
