/*
 * Binds one contact row to a check row: it shows the name, the check state and the separator, and
 * a click toggles the selection. The toggle writes isSelected back into the row object itself,
 * updates the check and the accessibility role, and only then calls onClick.
 */
package net.wellavik.planner.ui.adapters.contactagenda

import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrInvisible
import net.wellavik.planner.ui.StringResources
import net.wellavik.planner.ui.databinding.CheckRowBinding

class ContactViewHolder(private val binding: CheckRowBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(contact: ContactAgendaRow.ContactRow, onClick: () -> Unit) = with(binding) {
        checkRowLabel.text = contact.fullName()
        checkRowCheck.setCheckedAnimated(contact.isSelected)
        checkRowBackground.visibleOrInvisible(contact.drawSeparator)
        root.setSafeOnClickListener {
            // Storing the toggle in the row means a recycled and rebound holder shows the same
            // selection.
            contact.isSelected = !contact.isSelected
            checkRowCheck.setCheckedAnimated(contact.isSelected)
            describeSelection(contact)
            // The callback takes no argument, so listeners must read isSelected from the rows to
            // learn what changed.
            onClick.invoke()
        }
        // The role description reflects isSelected at bind time and after each toggle.
        describeSelection(contact)
    }

    /**
     * Sets the role description to the selected or not-selected string, so screen readers announce
     * the current state.
     */
    private fun describeSelection(contact: ContactAgendaRow.ContactRow) =
        itemView.changeAccessibilityInfo(roleDescription = run {
            binding.root.resources.getString(
                if (contact.isSelected) StringResources.accessibilitySelected
                else StringResources.accessibilityNotSelected
            )
        })
}
