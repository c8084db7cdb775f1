package net.wellavik.planner.multi.home.presentation.fragments

import net.wellavik.domain.homescreen.vendorteam.VendorTeamEntity
import net.wellavik.libraries.lib_events.model.ConsumableEvent

private class MyVendorSelectionHandler(private val fragment: HomeFragment, private val vendorTeam: VendorTeamEntity) : (String) -> Unit {
    override fun invoke(vendorId: String) {
        // Every selection posts the same team-level button URL, wrapped in a new event.
        fragment.sharedViewModel.titleEvent.postValue(ConsumableEvent(vendorTeam.ctlButtonUrl))
    }
}
