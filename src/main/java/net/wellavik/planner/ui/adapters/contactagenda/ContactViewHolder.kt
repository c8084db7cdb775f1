package net.wellavik.planner.ui.adapters.contactagenda

import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrInvisible
import net.wellavik.planner.ui.StringResources
import net.wellavik.planner.ui.databinding.CheckRowBinding

class ContactViewHolder(private val binding: CheckRowBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(contact: ContactAgendaRow.ContactRow, onClick: () -> Unit) = with(binding) {
        nameText.text = contact.fullName()
        ivCheck.setCheckedAnimated(contact.isSelected)
        bottomSeparator.visibleOrInvisible(contact.drawSeparator)
        // The row's state is toggled before onClick, which gets no arguments. Callers read the
        // selection back from the items.
        root.setSafeOnClickListener {
            contact.isSelected = !contact.isSelected
            ivCheck.setCheckedAnimated(contact.isSelected)
            onClick.invoke()
        }
        // The role description is a lambda, so it reflects isSelected at the time it is read,
        // including after toggles.
        itemView.changeAccessibilityInfo(roleDescription = {
            root.resources.getString(
                if (contact.isSelected) StringResources.accessibilitySelected
                else StringResources.accessibilityNotSelected
            )
        })
    }
}
