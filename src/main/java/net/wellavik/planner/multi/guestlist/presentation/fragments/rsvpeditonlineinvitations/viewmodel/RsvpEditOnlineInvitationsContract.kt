/*
 * Declares the operations an online-invitation editing screen calls on its view model, which also
 * acts as the retry listener of the connection-error view. The screen observes viewState, reads
 * the template list with the selected id, weddingInfo and the preview flag, and sends back
 * template picks, edit actions, cover uploads, save clicks and preview requests.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import java.io.File
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.InvitationInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.RsvpEditAction
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface RsvpEditOnlineInvitationsContract: RetryListener {

    val isPreviewEnabled : Boolean

    fun onSaveClicked()
    val templates : List<InvitationInfo.InvitationTemplate>
    val selectedTemplateId: Int?
    fun selectTemplate(selectedTemplate: InvitationInfo.InvitationTemplate?)
    /**
     * isSaveEvent defaults to true, so callers pass false only when an action should not count as
     * a save.
     */
    fun set(rsvpEditAction: RsvpEditAction, isSaveEvent: Boolean = true)
    fun uploadCoverImage(file: File)
    val viewState: LiveData<ViewState>
    val weddingInfo: WeddingInfo?
    fun retry()
    fun preparePreview()
    fun selectTemplateAt(index: Int)
}
