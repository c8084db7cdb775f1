/*
 * Keeps the RSVP request screen's input and runs two Rx flows, form loading and sending the
 * invitation to the selected guests. Each flow posts Loading and then a result as ViewState on a
 * single LiveData. sendMessage checks message and mode first and posts every validation error at
 * once instead of calling the use case. Domain failures are mapped to this screen's
 * RequestFormError types before posting. Every subscription joins the shared disposables, which
 * onCleared disposes.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.extensions.addTo
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.getrsvprequestform.RequestFormError as GetRsvpRequestFormError
import net.wellavik.core.domain.guest.usecases.getrsvprequestform.RequestFormUseCase
import net.wellavik.core.domain.guest.usecases.sendinvitationmessage.SendInvitationMessageError
import net.wellavik.core.domain.guest.usecases.sendinvitationmessage.SendInvitationMessageInput
import net.wellavik.core.domain.guest.usecases.sendinvitationmessage.SendInvitationMessageUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model.MessageMode
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model.RequestForm
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model.RequestFormError
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model.RequestFormState

/**
 * selectedGuestIdList is fixed at construction and sent unchanged with each message.
 */
class RequestMessageViewModel(
    private val selectedGuestIdList: List<Int>,
    private val getRequestFormUC: RequestFormUseCase,
    private val sendInvitationMessageUC: SendInvitationMessageUseCase
) : ViewModel(),
    RequestMessageView,
    RxDisposable by RxDisposableImpl() {
    /**
     * Starts empty, so sending before setMessage always yields InvalidMessageError.
     */
    private var message: String = ""
    /**
     * Null until setMessageMode; a null mode adds NoModeSelectedError during validation.
     */
    private var messageMode: MessageMode? = null
    private var publicUrl: String? = null
    private val viewStateLiveData: MutableLiveData<ViewState> by lazy {
        MutableLiveData<ViewState>()
    }
    /**
     * Set only by a successful load, so getWeddingInfo returns null until then.
     */
    private var requestForm: RequestForm? = null

    fun getMessage(): String = message

    override fun getPublicUrl(): String? = publicUrl

    override fun onCleared() {
        // Disposing stops pending load or send results from reaching the LiveData once the
        // ViewModel is cleared.
        disposables.dispose()
        super.onCleared()
    }

    override fun setMessage(message: String) {
        this.message = message
    }

    override fun setMessageMode(messageMode: MessageMode) {
        // postValue can be called from any thread; observers receive ModeSelected later on the
        // main thread.
        viewStateLiveData.postValue(ViewState.Content(RequestFormState.ModeSelected(messageMode)))
        this.messageMode = messageMode
    }

    override fun setPublicUrl(url: String?) {
        this.publicUrl = url
    }

    /**
     * Narrows the interface's LiveData return type to MutableLiveData.
     */
    override fun getViewState(): MutableLiveData<ViewState> = viewStateLiveData

    override fun getWeddingInfo(): WeddingInfo? = requestForm?.weddingInfo

    override fun onRetry() {
        // A retry always reloads the form; it never resends a message.
        loadRequestForm()
    }

    override fun sendMessage() {
        val validationErrors = getValidationErrors()
        if (validationErrors.isNotEmpty()) {
            // All failures are posted together. For example, a 5-character message with no mode
            // gives both InvalidMessageError and NoModeSelectedError.
            viewStateLiveData.postValue(ViewState.MultipleErrors(validationErrors))
        } else {
            viewStateLiveData.postValue(ViewState.Loading)
            // The mode becomes two booleans, and validation guarantees exactly one is true:
            // WEDDING_WEBSITE gives true, false and PUBLIC_URL gives false, true.
            sendInvitationMessageUC.send(
                SendInvitationMessageInput(
                    getMessage(),
                    selectedGuestIdList,
                    messageMode == MessageMode.WEDDING_WEBSITE,
                    messageMode == MessageMode.PUBLIC_URL
                )
            ).onErrorResumeNext {
                // A thrown error becomes a Failure wrapping NotSent, so map always receives a
                // value; mapToErrorResponse then turns NotSent into SendError.
                Single.just(
                    Failure(SendInvitationMessageError.NotSent(it))
                )
            }
                .subscribeOn(getIoScheduler())
                .map {
                    // A successful send carries no data, so the screen returns to Idle. The result
                    // is set with value on the main scheduler.
                    when (it) {
                        is Failure -> ViewState.Error(it.error.mapToErrorResponse())
                        is Success -> ViewState.Content(RequestFormState.Idle)
                    }
                }
                .observeOn(getMainScheduler())
                .subscribe { state ->
                    viewStateLiveData.value = state
                }
                .addTo(disposables)
        }
    }

    override fun loadRequestForm() {
        viewStateLiveData.postValue(ViewState.Loading)
        // The use case is given the class of the expected value, and a Success value is used
        // directly as the RequestForm.
        getRequestFormUC.fetch(RequestForm::class)
            .onErrorResumeNext {
                // A thrown error becomes Unexpected, which mapToErrorResponse passes through
                // unchanged.
                Single.just(
                    Failure(ErrorResponse.Unexpected(it))
                )
            }
            .subscribeOn(getIoScheduler())
            .map {
                when (it) {
                    is Failure -> ViewState.Error(it.error.mapToErrorResponse())
                    is Success -> {
                        // The form is cached for getWeddingInfo; this runs before observeOn, so it
                        // may run off the main thread.
                        requestForm = it.value
                        ViewState.Content(RequestFormState.FormLoaded(it.value))
                    }
                }
            }
            .observeOn(getMainScheduler())
            .subscribe { state ->
                viewStateLiveData.value = state
            }
            .addTo(disposables)
    }

    /**
     * Maps the two known domain errors to this screen's types and passes any other ErrorResponse
     * through unchanged.
     */
    private fun ErrorResponse.mapToErrorResponse(): ErrorResponse = when (this) {
        is GetRsvpRequestFormError.NotFound -> RequestFormError.FormLoadError(this)
        is SendInvitationMessageError.NotSent -> RequestFormError.SendError(this)
        else -> this
    }

    private fun getValidationErrors(): ArrayList<RequestFormError> {
        // Every check runs, so the list can hold zero, one or two errors; an empty list lets the
        // send go ahead.
        val errors = arrayListOf<RequestFormError>()
        // The message needs at least 10 characters
        if (message.length < 10) {
            RequestFormError.InvalidMessageError().addTo(errors)
        }
        if (messageMode == null) {
            RequestFormError.NoModeSelectedError().addTo(errors)
        }
        return errors
    }
}
