/*
 * An adapter over a fixed list of rows with two view types. Contact rows get a check row that
 * toggles selection and calls the shared callback; every other row gets a single-text header. The
 * view type chosen in getItemViewType decides the holder in onCreateViewHolder, and
 * onBindViewHolder pairs each holder with its matching row type again.
 */
package net.wellavik.planner.ui.adapters.contactagenda

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.accessibility.extensions.disableForAccessibility
import net.wellavik.planner.ui.databinding.CheckRowBinding
import net.wellavik.planner.ui.databinding.SingleTextBinding

internal open class ContactAgendaAdapter(
    val items: List<ContactAgendaRow>,
    val onContactSelected: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the contact value is matched exactly; any other view type value leads to a header
     * holder.
     */
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_CONTACT = 1
    }

    /**
     * The list is read as given; rows added to or removed from it are not announced to the
     * RecyclerView by this class.
     */
    override fun getItemCount() = items.size

    /**
     * Every row that is not a ContactRow, HeaderRow included, is treated as a header.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is ContactAgendaRow.ContactRow -> TYPE_CONTACT
        else -> TYPE_HEADER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        TYPE_CONTACT -> {
            val binding = CheckRowBinding.inflateWithParent(LayoutInflater.from(parent.context), parent, false)
            ContactViewHolder(binding)
        }
        else -> {
            val binding = SingleTextBinding.inflateWithParent(LayoutInflater.from(parent.context), parent, false)
            HeaderViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = items[position]
        // The safe casts mean a row whose type does not match its holder is not bound at all.
        when (holder) {
            is ContactViewHolder -> (currentItem as? ContactAgendaRow.ContactRow)?.let {
                holder.bind(it, onContactSelected)
            }
            is HeaderViewHolder -> {
                // Headers are excluded from accessibility, so screen readers move from contact to
                // contact and skip the letter dividers.
                holder.itemView.disableForAccessibility(true)
                (currentItem as? ContactAgendaRow.HeaderRow)?.let {
                    holder.bind(it)
                }
            }
        }
    }
}
