/*
 * Checkable guest row. Binding shows the guest's full name and selection, and each tap flips
 * `guest.isSelected` and passes the new value to `onGuestSelection`. The binding is kept in a
 * field and cleared in `finalize`.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.adapter

import android.view.View
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.databinding.GuestlistItemCheckBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.ui.adapters.expandableadapter.items.SectionItem

class GuestItem(
    val guest: Guest,
    private val onGuestSelection: (Boolean) -> Unit
) : SectionItem() {

    private var binding: GuestlistItemCheckBinding? = null

    /**
     * With a null view nothing is bound, and any earlier binding is kept.
     */
    override fun bindView(view: View?, position: Int) {
        view?.run {
            binding = GuestlistItemCheckBinding.bind(this).apply {
                bindView(this)
            }
        }
    }

    override fun getLayoutRes(): Int = GuestlistLayouts.guestItemCheck

    /**
     * The toggle reads the model, not the check view. For example, `isSelected` false becomes
     * true, then the view, the guest and finally the callback are updated, so the callback sees
     * the updated guest.
     */
    private fun bindView(binding: GuestlistItemCheckBinding) {
        binding.label.text = guest.fullName
        binding.checkView.setChecked(guest.isSelected)
        binding.checkView.setSafeOnClickListener {
            val isChecked = !guest.isSelected
            binding.checkView.setChecked(isChecked)
            guest.isSelected = isChecked
            onGuestSelection.invoke(isChecked)
        }
    }

    override fun finalize() {
        binding = null
    }

}
