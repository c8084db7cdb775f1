/*
 * Shows a mixed list of setting items in a RecyclerView: a StandardItem becomes a row with a
 * delete icon, and any other item becomes a link row. getItemViewType picks a layout for each
 * item, onCreateViewHolder inflates that layout and builds the matching holder, and
 * onBindViewHolder casts the item to the subtype that fits. Clicks leave through
 * onItemClickListener, which carries the StandardItem, and through onActionListener. After
 * construction, the list changes only through replace.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.GuestItemBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestListLinkBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.model.EventFormSettingItem

class EventFormSettingsAdapter(
    private val items: MutableList<EventFormSettingItem> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned from the first parent's context in onCreateViewHolder unless it was already set.
     */
    lateinit var layoutInflater: LayoutInflater
    var onItemClickListener: ((EventFormSettingItem.StandardItem) -> Unit)? = null
    var onActionListener: (() -> Unit)? = null

    override fun getItemCount() = items.size

    // The layout resource id doubles as the view type
    override fun getItemViewType(position: Int): Int {
        // Any item that is not a StandardItem, such as a ButtonItem, maps to the link layout.
        return when(items[position]){
            is EventFormSettingItem.StandardItem -> R.layout.guest_item
            else -> R.layout.guest_list_link
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type comes from getItemViewType, so each cast holds only while both
        // item-to-layout mappings stay in step.
        when(holder){
            is StandardItemViewHolder -> bindStandardItem(holder, items[position] as EventFormSettingItem.StandardItem)
            is ButtonViewHolder -> bindButtonItem(holder, items[position] as EventFormSettingItem.ButtonItem)
        }
    }

    private fun bindStandardItem(holder: StandardItemViewHolder, item: EventFormSettingItem.StandardItem) {
        with (holder){
            setInputText(item.title)
            // This is set after the text because the holder's setter reads the current title to
            // build the icon's content description.
            onDeleteClicked = { onItemClickListener?.invoke(item) }
        }
    }

    private fun bindButtonItem(holder: ButtonViewHolder, item: EventFormSettingItem.ButtonItem) {
        with (holder){
            setTitle(item.title)
            // The lambda reads onActionListener at click time, so a later reassignment still takes
            // effect on rows that are already bound.
            setOnActionClick { onActionListener?.invoke() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (!::layoutInflater.isInitialized) layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(viewType, parent, false)
        // This mapping must mirror getItemViewType, because any other layout id falls through to
        // ButtonViewHolder.
        return when (viewType){
            R.layout.guest_item -> StandardItemViewHolder(GuestItemBinding.bind(view))
            else -> ButtonViewHolder(GuestListLinkBinding.bind(view))
        }
    }

    fun replace(items: List<EventFormSettingItem>){
        with(this.items){
            clear()
            addAll(items)
            // Every change triggers a full refresh, with no per-item change notifications.
            notifyDataSetChanged()
        }
    }
}
