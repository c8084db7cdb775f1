/*
 * The outcomes the invitation view model reports to its screen, from the loaded InvitationInfo to
 * a ready preview or an uploaded image.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model

import java.io.File
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationInput
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingWebsite

/**
 * What the invitation screen is told by its view model.
 */
sealed class RsvpEvent {
    data class InvitationLoaded(val info: InvitationInfo) : RsvpEvent()
    data class EventSelected(val event: InvitationInfo.Event) : RsvpEvent()
    data class SaveEnabledChanged(val enabled: Boolean) : RsvpEvent()
    data class TemplateSaved(val name: String) : RsvpEvent()
    /**
     * Holds no data, so one shared object stands for every save in progress.
     */
    object TemplateSaving : RsvpEvent()
    /**
     * Carries the SendInvitationInput to preview together with a WeddingWebsite.
     */
    data class PreviewReady(val input: SendInvitationInput, val website: WeddingWebsite) : RsvpEvent()
    data class ImageUploaded(val file: File) : RsvpEvent()
}
