/*
 * Shows group counts as progress bars, each bar scaled against the sum of all group counts. It
 * reuses the gender holder and the progress card, so both lists look alike. replace copies the new
 * items in, sets the shared total and redraws every row; each bind sets the label, the maximum,
 * the count and the colour.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.databinding.ProgressCardBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model.GroupsInfoItem

class GroupsInfoAdapter(private val items: MutableList<GroupsInfoItem> = mutableListOf()) :
    RecyclerView.Adapter<GenderInfoViewHolder>() {
    override fun getItemCount() = items.size
    lateinit var layoutInflater: LayoutInflater

    /**
     * Sum of all group counts, used as every bar's maximum; groups of 2, 2 and 6 give 10, so the
     * largest bar is 60% full. It is 0 when the list is empty.
     */
    private var total = 0
    fun bindItem(holder: GenderInfoViewHolder, item: GroupsInfoItem) {
        with(holder) {
            bindLabel(item.title)
            // The maximum first: the bar clamps a progress to the maximum it has when it is set.
            bindMax(total)
            bindProgress(item.count)
            // A colorHex that Color.parseColor cannot read throws during the bind.
            bindTint(Color.parseColor(item.colorHex))
        }
    }

    override fun onBindViewHolder(holder: GenderInfoViewHolder, position: Int) {
        bindItem(holder, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenderInfoViewHolder {
        // One inflater is built from the first parent's context and kept for every later holder.
        if (!this::layoutInflater.isInitialized) layoutInflater =
            LayoutInflater.from(parent.context)
        val itemView = layoutInflater.inflate(GuestlistLayouts.progressCard, parent, false)
        val viewBinding = ProgressCardBinding.bind(itemView)
        val viewHolder = GenderInfoViewHolder(viewBinding)
        return viewHolder
    }

    fun replace(items: List<GroupsInfoItem>) {
        with(this.items) {
            clear()
            addAll(items)
        }
        // The sum comes from the new list and is stored before the rows are rebound.
        total = items.sumBy(GroupsInfoItem::count)
        notifyDataSetChanged()
    }

}
