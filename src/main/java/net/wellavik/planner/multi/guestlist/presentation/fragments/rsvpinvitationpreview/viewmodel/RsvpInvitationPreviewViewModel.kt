/*
 * Runs the invitation preview screen: it saves the invitation as a template as soon as it is
 * built, then sends invitations when the screen asks. A successful save writes the returned cover
 * URL back into the shared SendInvitationInput, so a later send carries that URL. sendInvitation
 * stores the guest ids in that same input and runs the send use case on the IO scheduler. It then
 * publishes Loading, followed by Content or Error, on the main scheduler. Both streams turn
 * exceptions into Failure results, and every subscription is kept in disposables until onCleared.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.saveinvitationtemplate.SaveInvitationError
import net.wellavik.core.domain.guest.usecases.saveinvitationtemplate.SaveInvitationTemplateInput
import net.wellavik.core.domain.guest.usecases.saveinvitationtemplate.SaveInvitationTemplateUseCase
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationError
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationInput
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.InvitationInfo.InvitationTemplate
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.model.RsvpPreviewError
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.model.RsvpPreviewState

class RsvpInvitationPreviewViewModel(
    private val templateId: Int?,
    private val sendInvitationInput: SendInvitationInput,
    private val sendInvitationUC: SendInvitationUseCase,
    private val saveTemplateUC: SaveInvitationTemplateUseCase
) : ViewModel(), InvitationPreviewActions, RxDisposable by RxDisposableImpl() {

    /**
     * Created on first access; viewState returns this same instance, so the screen and this class
     * share one LiveData.
     */
    private val viewStateLiveData: MutableLiveData<ViewState> by lazy { MutableLiveData<ViewState>() }

    init {
        saveTemplate()
    }

    override val eventId: Int?
        get() = sendInvitationInput.eventId

    override val viewState: MutableLiveData<ViewState>
        get() = viewStateLiveData

    /**
     * True only while a send is in flight; once the state becomes Content or Error, a new send is
     * allowed again.
     */
    private val isLoading: Boolean get() = viewState.value is ViewState.Loading

    private fun showLoading() {
        viewState.value = ViewState.Loading
    }

    /**
     * Copies the send input into a template input field by field; date and location are renamed to
     * weddingDate and weddingLocation.
     */
    private fun toSaveTemplateInput(
        input: SendInvitationInput
    ): SaveInvitationTemplateInput = input.run {
         SaveInvitationTemplateInput(
            title = title,
            message = message,
            coverUrl = coverUrl,
            userName = userName,
            partnerName = partnerName,
            eventId = eventId,
            weddingDate = date,
            weddingLocation = location,
            vendorId = vendorId
        )
    }

    /**
     * A NotSentError from mapSendError is shown as a ThrowableError with no cause; any other error
     * passes through unchanged.
     */
    private fun mapResponse(response: ErrorResponse): ErrorResponse = when (response) {
        is SendInvitationError.NotSentError -> RsvpPreviewError.ThrowableError()
        else -> response
    }

    private fun saveTemplate() {
        (templateId?.let {
            // Updates the template by id when templateId is set; otherwise saves a new one.
            saveTemplateUC.saveById(it, toSaveTemplateInput(sendInvitationInput), InvitationTemplate::class)
        } ?: saveTemplateUC.save(toSaveTemplateInput(sendInvitationInput), InvitationTemplate::class))
            .onErrorReturn(::mapSaveError)
            .subscribeOn(getIoScheduler())
            .doOnSuccess {
                // A Failure is ignored here, so a failed save leaves coverUrl unchanged and
                // nothing is shown on screen.
                if (it is Success) {
                    sendInvitationInput.coverUrl = it.value.invitation.coverUrl
                }
            }
            .subscribe()
            .addTo(disposables)
    }

    override fun sendInvitation(guestIdList: List<Int>) {
        // Ignores repeated calls while Loading is shown; for example, a second tap before the
        // first send answers does nothing.
        if (isLoading) return
        showLoading()
        sendInvitationInput.guestIdList = guestIdList
        sendInvitationUC.send(sendInvitationInput)
            .onErrorReturn(::mapSendError)
            .subscribeOn(getIoScheduler())
            .map {
                // Because of onErrorReturn, a thrown exception arrives here as a Failure holding
                // NotSentError and ends up as ViewState.Error wrapping a ThrowableError.
                when (it) {
                    is Failure -> ViewState.Error(mapResponse(it.error))
                    is Success -> ViewState.Content(RsvpPreviewState.IdleState)
                }
            }
            .observeOn(getMainScheduler())
            .subscribe { state -> viewState.value = state }
            .addTo(disposables)
    }

    /**
     * Clearing disposables stops a pending save or send, so no result is posted after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        /**
         * Both mappers keep the throwable as the cause of the domain error, so a failure travels
         * on as an ordinary Result.
         */
        private fun mapSaveError(exception: Throwable): Result<InvitationTemplate, ErrorResponse> =
            Failure(SaveInvitationError.NotSaved(exception))

        private fun mapSendError(throwable: Throwable): Result<Boolean, ErrorResponse> =
            Failure(SendInvitationError.NotSentError(throwable))
    }
}
