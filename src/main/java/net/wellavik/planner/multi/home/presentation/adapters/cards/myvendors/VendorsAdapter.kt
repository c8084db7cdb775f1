/*
 * Adapter for vendor cards: each vendor is bound to a large card with callbacks for selection and
 * the plus action. The browse callback is wired once per holder, when the holder is created. The
 * caller supplies the item width, which is narrowed on every bind. updateVendors replaces the
 * owned list and redraws everything.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.myvendors

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.domain.homescreen.vendorteam.VendorTeamItemEntity
import net.wellavik.planner.multi.home.databinding.LargeCardBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.myvendors.viewholders.MyVendorViewHolder

class VendorsAdapter(
    private val vendors: MutableList<VendorTeamItemEntity> = mutableListOf<VendorTeamItemEntity>(),
    private val itemWidth: Int,
    private val onItemSelected: (VendorTeamItemEntity) -> Unit,
    private val onPlusAction: (VendorTeamItemEntity) -> Unit,
    private val onBrowseAction: (String) -> Unit,
) : RecyclerView.Adapter<MyVendorViewHolder>() {
    private lateinit var layoutInflater: LayoutInflater

    override fun getItemCount(): Int {
        return vendors.size
    }

    override fun onBindViewHolder(holder: MyVendorViewHolder, position: Int) {
        val vendor = vendors[position]

        // These lambdas capture this vendor, so a recycled holder reports the item it currently
        // shows.
        holder.bind(vendor, onItemSelected = { onItemSelected(vendor) }, {
            onPlusAction(vendor)
        }
        )

        // An itemWidth of 400 gives 350 px (0.875 × 400, truncated). Zero or negative keeps the
        // inflated width. This runs on every bind because holders are reused.
        val newWidth = if (itemWidth > 0) (itemWidth * 0.875).toInt() else holder.itemView.layoutParams.width
        val newHeight = holder.itemView.layoutParams.height
        holder.itemView.layoutParams = ViewGroup.LayoutParams(newWidth, newHeight)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyVendorViewHolder {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }

        val binding = LargeCardBinding.inflate(layoutInflater, parent, false)

        return MyVendorViewHolder(binding) {
            onBrowseAction(it)
        }
    }

    fun updateVendors(items: List<VendorTeamItemEntity>) {
        vendors.clear()
        vendors.addAll(items)
        notifyDataSetChanged()
    }
}
