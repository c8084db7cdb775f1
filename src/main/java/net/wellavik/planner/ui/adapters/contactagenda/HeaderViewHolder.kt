/*
 * Shows a header row's letter in upper case; Locale.ROOT keeps the result the same on every
 * device, e.g. "i" becomes "I" even under a Turkish locale.
 */
package net.wellavik.planner.ui.adapters.contactagenda

import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import net.wellavik.planner.ui.databinding.SingleTextBinding

class HeaderViewHolder(private val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(headerLetter: ContactAgendaRow.HeaderRow) {
        binding.singleText.text = headerLetter.letter.uppercase(Locale.ROOT)
    }
}
