/*
 * Shows Vendor items in a RecyclerView, using rows inflated from VendorInfoCardBinding. The
 * adapter keeps the list passed to its constructor and changes it in replaceItems, so a caller
 * sharing that list sees it cleared and refilled. A tap on a bound row passes that row's vendor to
 * onItemClick.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.addAnimationWhenTapWithAction
import net.wellavik.planner.multi.checklist.databinding.VendorInfoCardBinding
import net.wellavik.planner.multi.checklist.presentation.commons.models.vendors.Vendor
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.viewholders.VendorViewHolder

class VendorAdapter(
    private val vendors: MutableList<Vendor> = mutableListOf()
) : RecyclerView.Adapter<VendorViewHolder>() {

    var onItemClick: ((Vendor) -> Unit)? = null

    private lateinit var layoutInflater: LayoutInflater

    override fun getItemCount() = vendors.size

    override fun onBindViewHolder(holder: VendorViewHolder, position: Int) {
        val vendor = vendors[position]
        holder.bindVendor(vendor)
        holder.itemView.addAnimationWhenTapWithAction {
            onItemClick?.invoke(vendor)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VendorViewHolder {

        // The inflater is created once, on the first call, from that parent's context, and later
        // rows reuse it.
        if (!::layoutInflater.isInitialized) layoutInflater =
            LayoutInflater.from(parent.context)
        val binding = VendorInfoCardBinding.inflate(layoutInflater, parent, false)

        return VendorViewHolder(binding)
    }

    /**
     * items is read after the backing list is cleared, so passing the adapter's own list leaves it
     * empty.
     */
    fun replaceItems(items: List<Vendor>) {
        vendors.clear()
        vendors.addAll(items)
        notifyDataSetChanged()
    }
}
