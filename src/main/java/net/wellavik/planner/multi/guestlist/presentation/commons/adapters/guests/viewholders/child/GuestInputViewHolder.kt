package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.child

import android.view.inputmethod.EditorInfo
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.databinding.GuestInputBinding

/**
 * Row with an input for the name of a new guest. The remove button is hidden on the only row of
 * an empty group; a disabled row takes no input.
 */
class GuestInputViewHolder(
    private val viewBinding: GuestInputBinding,
    adapter: FlexibleAdapter<*>?,
    enabled: Boolean
) : FlexibleViewHolder(viewBinding.root, adapter) {

    companion object {
        val layoutRes get() = GuestlistLayouts.item_guest_input
    }

    init {
        viewBinding.input.isEnabled = enabled
    }

    fun bind(isOnlyItem: Boolean, onRemove: (() -> Unit)?) {
        viewBinding.removeButton.visibleOrGone(!isOnlyItem)
        viewBinding.removeButton.setSafeOnClickListener { onRemove?.invoke() }
    }

    /**
     * The action runs when the keyboard's done key is pressed in the input.
     */
    fun setOnAddGuest(action: () -> Unit) {
        viewBinding.input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                action()
                true
            } else {
                false
            }
        }
    }

    fun getInputText(): String? = viewBinding.input.text?.toString()
}
