package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model

import com.bravatec.android.lib.base.classes.ErrorResponse

/**
 * Why an invitation can't be saved, previewed or sent. The Missing errors come from checking the
 * form, the others wrap the error of the call that failed.
 */
sealed class RsvpError : ErrorResponse() {
    class EventIdMissing : RsvpError()
    class TitleMissing : RsvpError()
    class UserNameMissing : RsvpError()
    class PartnerNameMissing : RsvpError()
    class DateMissing : RsvpError()
    class LocationMissing : RsvpError()
    class MessageTooShort : RsvpError()
    class CoverMissing : RsvpError()
    class InvitationNotFound(override val cause: Throwable?) : RsvpError()
    class SaveFailed(override val cause: Throwable?) : RsvpError()
    class UploadFailed(override val cause: Throwable?) : RsvpError()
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
