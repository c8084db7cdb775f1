/*
 * Lets callers start the tracking load without depending on SendLinkViewModel itself.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.viewmodel

interface TrackingInfoLoader {

    fun loadTrackingInfo()

}
