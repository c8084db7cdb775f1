package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model

import com.bravatec.android.lib.base.classes.ErrorResponse

/**
 * Why an invitation can't be saved, previewed or sent. The Empty errors and CoverMissing come from
 * checking the form, the others stand for the call that failed.
 */
sealed class RsvpError : ErrorResponse() {
    class CoverMissing : RsvpError()
    object ImageUploadFailed : RsvpError()
    object SendingNotAllowed : RsvpError()
    object EmptyEvent : RsvpError()
    object InvitationUnavailable : RsvpError()
    object EmptyMessage : RsvpError()
    object EmptyPartnerName : RsvpError()
    object EmptyTitle : RsvpError()
    object EmptyUserName : RsvpError()
    object EmptyLocation : RsvpError()
    object TemplateSaveFailed : RsvpError()
    object EmptyDate : RsvpError()
}
