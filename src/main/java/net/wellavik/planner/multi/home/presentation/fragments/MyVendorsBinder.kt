/*
 * Binds vendor team data into the recycler view's my-vendors holder and attaches a selection
 * handler for that same team.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.domain.homescreen.vendorteam.VendorTeamEntity

internal class MyVendorsBinder(private val fragment: HomeFragment) : (VendorTeamEntity) -> Unit {
    override fun invoke(myVendors: VendorTeamEntity) {
        // If the view binding or the holder is missing, the data is dropped.
        fragment.binding?.recyclerView?.let {
            fragment.findMyVendorsViewHolder(it)?.apply {
                bind(myVendors)
                browseCallback = MyVendorSelectionHandler(fragment, myVendors)
            }
        }
    }

}
