/*
 * Lists the preview screen states; IdleState is the only one defined.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.model

sealed class RsvpPreviewState {
    object IdleState : RsvpPreviewState()
}
