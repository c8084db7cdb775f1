/*
 * Answers a vendor selection by posting the team's ctlButtonUrl, wrapped in a ConsumableEvent, to
 * the view model's titleEvent. The selected vendor id is ignored.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.domain.homescreen.vendorteam.VendorTeamEntity
import net.wellavik.libraries.lib_events.model.ConsumableEvent

internal class MyVendorSelectionHandler(private val fragment: HomeFragment, private val vendorTeam: VendorTeamEntity) : (String) -> Unit {
    override fun invoke(vendorId: String) {
        fragment.mvvmViewModel.titleEvent.postValue(ConsumableEvent(vendorTeam.ctlButtonUrl))
    }
}
