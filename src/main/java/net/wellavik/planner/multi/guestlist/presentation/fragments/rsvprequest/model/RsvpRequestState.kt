/*
 * Content payload; Loaded only signals that the lists are ready.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.model

sealed class RsvpRequestState {
	object Loaded : RsvpRequestState()
}
