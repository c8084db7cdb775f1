/*
 * Shows a list of City rows in a RecyclerView and passes taps to an optional callback. Rows are
 * inflated from CitySearchItemBinding with an inflater taken from the first parent and then
 * reused. Each bound row shows the city's desc and regionDesc, plus a divider that depends on
 * whether the row is last. Callers swap the whole list through replace, which redraws every row.
 */
package net.wellavik.planner.features.city_search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.features.city_search.databinding.CitySearchItemBinding
import net.wellavik.planner.features.city_search.models.City

/**
 * items is a public mutable list that callers can see; replace clears and refills this same
 * instance rather than assigning a new list.
 */
internal class CitySearchAdapter(val items: MutableList<City> = mutableListOf()) : RecyclerView.Adapter<CitySearchAdapter.CityViewHolder>() {

    lateinit var layoutInflater: LayoutInflater
    /**
     * Read when a row is tapped, not when it is bound, so a listener set after binding still gets
     * taps; while it is null, taps do nothing.
     */
    var itemClickListener: ((City) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        // showDivider is false only for the final position: with 3 items, positions 0 and 1 get a
        // divider and position 2 does not.
        holder.bind(items[position], position != items.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        if (!this::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val binding = CitySearchItemBinding.inflate(layoutInflater, parent, false)

        return CityViewHolder(binding)
    }

    fun replace(items: List<City>) {
        this.items.clear()
        this.items.addAll(items)
        // The whole list is signalled because no per-item diff is worked out; an empty list leaves
        // zero rows.
        notifyDataSetChanged()
    }

    inner class CityViewHolder(private val binding: CitySearchItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: City, showDivider: Boolean) {
            binding.apply {
                subtitleText.text = item.desc
                titleText.text = item.regionDesc
                divider.visibleOrGone(showDivider)

                root.setSafeOnClickListener {
                    itemClickListener?.invoke(item)
                }
            }
        }
    }
}
