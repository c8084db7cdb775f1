/*
 * Shows gender counts as progress bars in a list, each bar measured against the sum of all counts.
 * Callers hand a new list to replace, which copies it into the adapter's own list, recomputes the
 * shared total and redraws every row. The list then creates progress-card holders in
 * onCreateViewHolder and fills each one through bindItem, which sets the label, the maximum, the
 * progress and the tint in that order.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.databinding.ProgressCardBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model.GenderInfoItem

class GenderInfoAdapter(private val items: MutableList<GenderInfoItem> = mutableListOf()) :
    RecyclerView.Adapter<GenderInfoViewHolder>() {
    override fun getItemCount() = items.size
    lateinit var layoutInflater: LayoutInflater

    /**
     * Sum of every item's count, used as the maximum of every bar; counts 3 and 5 give 8, so the
     * bars read 3 of 8 and 5 of 8. It is 0 before the first replace and after an empty one.
     */
    private var total = 0

    fun bindItem(holder: GenderInfoViewHolder, item: GenderInfoItem) {
        with(holder) {
            bindLabel(item.title)
            // The maximum first: the bar clamps a progress to the maximum it has when it is set.
            bindMax(total)
            bindProgress(item.count)
            // Color.parseColor throws IllegalArgumentException when colorHex is not a colour
            // string it accepts.
            bindTint(Color.parseColor(item.colorHex))
        }
    }

    override fun onBindViewHolder(holder: GenderInfoViewHolder, position: Int) {
        bindItem(holder, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenderInfoViewHolder {
        // The inflater is taken from the first parent's context and reused for every later holder.
        if (!this::layoutInflater.isInitialized) layoutInflater = LayoutInflater.from(parent.context)
        val itemView = layoutInflater.inflate(GuestlistLayouts.progressCard, parent, false)
        val viewBinding = ProgressCardBinding.bind(itemView)
        val viewHolder = GenderInfoViewHolder(viewBinding)
        return viewHolder
    }

    fun replace(items: List<GenderInfoItem>) {
        with(this.items) {
            clear()
            addAll(items)
        }
        // The total is computed before notifyDataSetChanged, so the rebinds that follow already
        // use the new maximum.
        total = items.sumBy(GenderInfoItem::count)
        // Every row is redrawn, because a change in one count moves the total and so the maximum
        // of every bar.
        notifyDataSetChanged()
    }

}
