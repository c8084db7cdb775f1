/*
 * Lists vendors in a single row layout and gives each row the presenter, so a tap can report its
 * vendor. If the given list is empty and hideEmptyVendor is false, one non-clickable row carrying
 * noCoincidencesText is put into the list at construction.
 */
package net.wellavik.launcher.presentation.screens.providers.filters.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.com.matrimonio.launcher.R
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.filters.FiltersPresenter

class VendorAdapter(
    val presenter: FiltersPresenter,
    val vendors: MutableList<Provider.Vendor>,
    hideEmptyVendor: Boolean,
    val noCoincidencesText: String
) : RecyclerView.Adapter<VendorViewHolder>() {

    init {
        if (vendors.isEmpty() && !hideEmptyVendor) {
            // The placeholder goes into vendors itself, so an empty list reaches size 1 and
            // getItemCount reports that one row.
            addEmptyVendor()
        }
    }


    override fun getItemCount(): Int {
        return vendors.size
    }

    // Non-clickable placeholder row that shows the no-coincidences text
    fun addEmptyVendor() {
        vendors.add(0, Provider.Vendor().apply {
            this.clickable = false
            this.companyName = noCoincidencesText
        })
    }

    override fun onBindViewHolder(holder: VendorViewHolder, position: Int) {
        holder.bind(vendors[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.filters_item_list_vendor,
            parent, false
        )
        return VendorViewHolder(presenter, view)
    }

}
