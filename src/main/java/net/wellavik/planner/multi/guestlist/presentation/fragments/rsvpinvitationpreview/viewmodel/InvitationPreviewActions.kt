/*
 * Defines what the preview screen may use: it observes viewState, reads eventId and sends
 * invitations to the chosen guest ids.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState

interface InvitationPreviewActions {
    val viewState: LiveData<ViewState>
    val eventId: Int?
    fun sendInvitation(guestIdList: List<Int>)
}
