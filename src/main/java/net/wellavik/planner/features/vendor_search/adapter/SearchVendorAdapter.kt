/*
 * Shows vendor search results in a RecyclerView, reading the row count from the current value of
 * the items LiveData. The last position is bound with the not-found texts given to the
 * constructor, and earlier positions show a vendor's name and location. Clicks go through two
 * nullable callbacks that the caller sets after construction. The inflater is taken from the first
 * parent that asks for a holder.
 */
package net.wellavik.planner.features.vendor_search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.features.vendor_search.databinding.VendorSearchEmptyBinding
import net.wellavik.planner.features.vendor_search.databinding.VendorSearchFooterBinding
import net.wellavik.planner.features.vendor_search.models.SearchVendorItem

class SearchVendorAdapter(private val notFoundText: String, private val notFoundButtonText: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var layoutInflater: LayoutInflater
    /**
     * Read only through its current value and never observed, so the view changes only after the
     * adapter is notified.
     */
    var items: LiveData<List<SearchVendorItem>>? = null
    var onItemClickListener: ((SearchVendorItem) -> Unit)? = null
    var onNotFoundClickListener: (() -> Unit)? = null

    /**
     * A null LiveData or a null value counts as zero rows.
     */
    override fun getItemCount() = items?.value?.size ?: 0

    // The last position is rendered as the "not found" footer
    override fun getItemViewType(position: Int) = if (position == itemCount - 1) 1 else 0

    /**
     * With three items, positions 0 and 1 get view type 0, and position 2 gets type 1 and is bound
     * by NotFoundViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VendorViewHolder) {
            items?.value?.let { holder.bind(it[position]) }
        } else if (holder is NotFoundViewHolder) {
            holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Created once from the first parent's context and reused for every later holder.
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        return when (viewType) {
            0 -> VendorViewHolder(VendorSearchEmptyBinding.inflate(layoutInflater, parent, false))
            else -> NotFoundViewHolder(VendorSearchFooterBinding.inflate(layoutInflater, parent, false))
        }
    }

    inner class VendorViewHolder(val binding: VendorSearchEmptyBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SearchVendorItem) {
            binding.titleText.text = item.name
            binding.subtitleText.text = item.location
            // The lambda captures the bound item, so a recycled holder that is bound again reports
            // its new item.
            binding.root.setSafeOnClickListener {
                onItemClickListener?.invoke(item)
            }
        }
    }

    inner class NotFoundViewHolder(val binding: VendorSearchFooterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.subtitleText.text = notFoundText
            binding.titleText.text = notFoundButtonText
            // Only the title text takes the click, not the whole row.
            binding.titleText.setSafeOnClickListener {
                onNotFoundClickListener?.invoke()
            }
        }
    }
}
