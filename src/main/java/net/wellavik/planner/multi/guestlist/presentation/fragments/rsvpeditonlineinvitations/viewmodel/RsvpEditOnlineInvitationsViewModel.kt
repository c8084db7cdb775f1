/*
 * Backs an online invitation editor: it loads invitation info, keeps one mutable
 * SendInvitationInput as the form being edited, checks it before preview or save, uploads a cover
 * image and saves the form as a template. Loads, template picks, cover uploads and user edits all
 * write into that same input, so the last writer wins and later previews or saves see its current
 * fields. Each outcome reaches the screen only as a ViewState on viewState, and every request runs
 * on the IO scheduler, maps its result on the main scheduler and is held in disposables until
 * onCleared. selectTemplate and selectTemplateAt read invitationInfo, which only getInvitationInfo
 * sets.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import java.io.File
import kotlin.reflect.KMutableProperty0
import net.wellavik.core.domain.guest.usecases.getinvitationinfo.GetInvitationInfoUseCase
import net.wellavik.core.domain.guest.usecases.saveinvitationtemplate.SaveInvitationError
import net.wellavik.core.domain.guest.usecases.saveinvitationtemplate.SaveInvitationTemplateInput
import net.wellavik.core.domain.guest.usecases.saveinvitationtemplate.SaveInvitationTemplateUseCase
import net.wellavik.core.domain.guest.usecases.getinvitationinfo.GetInvitationInfoError
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationInput
import net.wellavik.core.domain.guest.usecases.uploadinvitationcover.UploadInvitationCoverUseCase
import net.wellavik.core.domain.guest.usecases.uploadinvitationcover.UploadInvitationCoverError
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.InvitationInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.RsvpEditAction
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.RsvpError
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.RsvpEvent

open class RsvpEditOnlineInvitationsViewModel(
    private val getInvitationInfoUC: GetInvitationInfoUseCase,
    private val uploadInvitationCoverUC: UploadInvitationCoverUseCase,
    private val saveInvitationTemplateUC: SaveInvitationTemplateUseCase
) : ViewModel(), RsvpEditOnlineInvitationsContract, RxDisposable by RxDisposableImpl() {

    /**
     * Created on first access; background callers use postValue, while the subscribe blocks, which
     * run on the main scheduler, set value directly.
     */
    override val viewState: MutableLiveData<ViewState> by lazy { MutableLiveData<ViewState>() }
    /**
     * Refilled from invitationInfo.templateList on each successful load and then updated in place
     * by saveTemplate, so it can hold templates saved since the last load.
     */
    override val templates: MutableList<InvitationInfo.InvitationTemplate> = mutableListOf()
    /**
     * Null until the first successful getInvitationInfo; picking a template never replaces it.
     */
    var invitationInfo: InvitationInfo? = null

    /**
     * The single form state that every edit, load, template pick and cover upload writes, and that
     * validation, preview and the save input read.
     */
    private val sendInvitationInput by lazy { SendInvitationInput() }
    /**
     * Non-null makes saveTemplate update that template by id instead of creating a new one; set by
     * selectTemplate and by each successful save.
     */
    override var selectedTemplateId: Int? = null

    override val weddingInfo: WeddingInfo? get() = invitationInfo?.invitation?.weddingInfo

    /**
     * True only when the website has a couplePath, while preparePreview itself only checks that a
     * website is present.
     */
    override val isPreviewEnabled get() = weddingInfo?.website?.couplePath != null

    override fun uploadCoverImage(file: File) = uploadCover(file)

    override fun set(rsvpEditAction: RsvpEditAction, isSaveEvent: Boolean) = updateForm(rsvpEditAction, isSaveEvent)

    override fun onSaveClicked() = saveTemplate()

    override fun retry() = getInvitationInfo()

    /**
     * Checks run in order and the first failing one wins; a blank title "  " gives EmptyTitle even
     * if every other field is also empty. A null eventId or date counts as -1, so it fails like
     * any negative value.
     */
    private fun validateInvitation(): RsvpError? {
        return when {
            sendInvitationInput.title.trim().isEmpty() -> RsvpError.EmptyTitle
            // Unlike title and message, the names are not trimmed, so a name made only of spaces
            // passes.
            sendInvitationInput.userName.isEmpty() -> RsvpError.EmptyUserName
            sendInvitationInput.partnerName.isEmpty() -> RsvpError.EmptyPartnerName
            (sendInvitationInput.eventId ?: -1) < 0 -> RsvpError.EmptyEvent
            (sendInvitationInput.date ?: -1L) < 0 -> RsvpError.EmptyDate
            else -> validateContent()
        }
    }

    /**
     * Second stage shared by the invitation and template checks; "Hi " trims to "Hi", length 2, so
     * it fails the three-character message rule.
     */
    private fun validateContent(): RsvpError? = when {
        sendInvitationInput.location.isEmpty() -> RsvpError.EmptyLocation
        sendInvitationInput.message.trim().length < 3 -> RsvpError.EmptyMessage
        sendInvitationInput.coverUrl.isNullOrEmpty() -> RsvpError.CoverMissing()
        else -> null
    }

    /**
     * Only an EmptyEvent result is replaced by the content check, so a form with an event but a
     * null date still reports EmptyDate.
     */
    private fun validateTemplate(): RsvpError? = validateInvitation().let { error ->
        if (error !is RsvpError.EmptyEvent) error else validateContent()
    }

    private fun buildSaveTemplateInput() = with(sendInvitationInput) {
        // Copies the form fields as they are at call time; saveTemplate calls it once, in
        // whichever save branch runs.
        SaveInvitationTemplateInput(title, message, coverUrl, userName, partnerName, eventId, date, location, vendorId)
    }

    /**
     * Maps the three use cases' domain errors to screen-level RsvpError values; any other
     * ErrorResponse is passed on unchanged.
     */
    private fun ErrorResponse.wrapError() = when (this) {
        is GetInvitationInfoError.NotFound -> RsvpError.InvitationUnavailable
        is SaveInvitationError.NotSaved -> RsvpError.TemplateSaveFailed
        is UploadInvitationCoverError.BadRequestError -> RsvpError.ImageUploadFailed
        else -> this
    }

    /**
     * Overwrites all nine form fields, names, location, vendor and date from the wedding info and
     * the rest from the invitation, so unsaved edits are lost.
     */
    private fun InvitationInfo.Invitation.applyInvitationToInput() {
        sendInvitationInput.apply {
            userName = weddingInfo.userName
            partnerName = weddingInfo.partnerName
            eventId = this@applyInvitationToInput.eventId
            title = this@applyInvitationToInput.title
            message = this@applyInvitationToInput.message
            location = weddingInfo.location
            vendorId = weddingInfo.vendorId
            date = weddingInfo.date
            coverUrl = this@applyInvitationToInput.coverUrl
        }
    }

    // Stores the new value and, when asked to and the value changed, enables the preview
    private fun <T> KMutableProperty0<T>.updateFormField(updatePreview: Boolean, newValue: T) {
        // Compared before the set, so re-entering the same title "Party" over "Party" stores it
        // but posts nothing.
        val contentChanged = get() != newValue
        set(newValue)
        // postValue may run from any thread; actions that write two changed fields post twice, and
        // LiveData may deliver only the later value.
        if (updatePreview && contentChanged) viewState.postValue(ViewState.Content(RsvpEvent.SaveEnabledChanged(true)))
    }

    /**
     * An invalid form posts its first error, a valid one posts PreviewReady with the live input
     * and website info, and a valid form without a website posts nothing.
     */
    override fun preparePreview() {
        (validateInvitation()?.let { ViewState.Error(it) } ?: weddingInfo?.website?.let { info ->
            ViewState.Content(RsvpEvent.PreviewReady(sendInvitationInput, info))
        })?.let { viewState.postValue(it) }
    }

    /**
     * On success the returned URL becomes coverUrl, which validation requires, and the local file
     * is reported; on failure coverUrl keeps its old value.
     */
    fun uploadCover(imageFile: File) {
        viewState.postValue(ViewState.Loading)
        uploadInvitationCoverUC.uploadImage(imageFile)
            .flatMap { Single.just(it) }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .map { result ->
                when (result) {
                    is Failure -> ViewState.Error(result.error.wrapError())
                    is Success -> {
                        // Runs on the main thread, so coverUrl is already set when the Content
                        // state is emitted.
                        sendInvitationInput.coverUrl = result.value
                        ViewState.Content(RsvpEvent.ImageUploaded(imageFile))
                    }
                }
            }
            .subscribe { viewState.value = it }
            .addTo(disposables)
    }

    /**
     * The contract's isSaveEvent arrives here as updatePreview; each action writes one or two
     * fields through separate updateFormField calls.
     */
    fun updateForm(form: RsvpEditAction, updatePreview: Boolean) {
        when (form) {
            is RsvpEditAction.TitleChanged -> sendInvitationInput::title.updateFormField(updatePreview, form.title)
            is RsvpEditAction.MessageChanged -> sendInvitationInput::message.updateFormField(updatePreview, form.message)
            is RsvpEditAction.CoverUrlChanged -> sendInvitationInput::coverUrl.updateFormField(updatePreview, form.coverUrl)
            is RsvpEditAction.LocationChanged -> sendInvitationInput::location.updateFormField(updatePreview, form.location)
            is RsvpEditAction.EventAndDate -> {
                // Event and date come from one action, so both are written even if only one
                // changed.
                sendInvitationInput::eventId.updateFormField(updatePreview, form.eventId)
                sendInvitationInput::date.updateFormField(updatePreview, form.date)
            }
            is RsvpEditAction.UserNameChanged -> sendInvitationInput::userName.updateFormField(updatePreview, form.userName)
            is RsvpEditAction.PartnerNameChanged -> sendInvitationInput::partnerName.updateFormField(updatePreview, form.partnerName)
            is RsvpEditAction.VendorIdChanged -> sendInvitationInput::vendorId.updateFormField(updatePreview, form.vendorId)
            // the form's own fields and cards
            is RsvpEditAction.UpdateTitle -> sendInvitationInput::title.updateFormField(updatePreview, form.title)
            is RsvpEditAction.UpdateUserName -> sendInvitationInput::userName.updateFormField(updatePreview, form.userName)
            is RsvpEditAction.UpdatePartnerName -> sendInvitationInput::partnerName.updateFormField(updatePreview, form.partnerName)
            is RsvpEditAction.UpdateMessage -> sendInvitationInput::message.updateFormField(updatePreview, form.message)
            is RsvpEditAction.UpdateDate -> sendInvitationInput::date.updateFormField(updatePreview, form.date)
            is RsvpEditAction.UpdateLocation -> {
                sendInvitationInput::location.updateFormField(updatePreview, form.location)
                sendInvitationInput::vendorId.updateFormField(updatePreview, form.vendorId)
            }
            is RsvpEditAction.VendorSelected -> {
                // The vendor's name becomes the location text, paired with its vendor id.
                sendInvitationInput::location.updateFormField(updatePreview, form.vendorName)
                sendInvitationInput::vendorId.updateFormField(updatePreview, form.vendorId)
            }
            is RsvpEditAction.UpdateWebsite, is RsvpEditAction.UpdateRsvpRequest -> Unit
        }
    }

    /**
     * Passing null restores the form from the loaded invitation and leaves selectedTemplateId
     * null, so the next save creates a new template.
     */
    override fun selectTemplate(template: InvitationInfo.InvitationTemplate?) {
        selectedTemplateId = null
        invitationInfo?.invitation?.applyInvitationToInput()
        var info = invitationInfo
        template?.let {
            // The template supplies only its invitation; event list, template list and vendor
            // category come from the loaded info, or empty defaults if nothing is loaded.
            val templateInfo =
                    InvitationInfo(
                        it.invitation,
                        invitationInfo?.eventList ?: listOf(),
                        invitationInfo?.templateList ?: listOf(),
                        invitationInfo?.vendorCategory ?: InvitationInfo.VendorCategory()
                    )
            templateInfo.invitation.applyInvitationToInput()
            info = templateInfo
            selectedTemplateId = it.id
        }
        // Always posts InvitationLoaded; with nothing loaded and no template, an empty
        // InvitationInfo is sent.
        viewState.postValue(
            ViewState.Content(RsvpEvent.InvitationLoaded(info ?: InvitationInfo()))
        )
    }

    /**
     * On failure only an Error is posted, and invitationInfo, templates and the form keep their
     * previous values.
     */
    fun getInvitationInfo() {
        viewState.postValue(ViewState.Loading)
        getInvitationInfoUC.fetchInvitationInfo(InvitationInfo::class)
            .flatMap { Single.just(it) }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .map { result ->
                when (result) {
                    is Failure -> ViewState.Error(result.error.wrapError())
                    is Success -> {
                        invitationInfo = result.value
                        // Replaces the templates with the list from this load.
                        templates.clear()
                        invitationInfo?.templateList?.let { templates.addAll(it) }
                        // Resets the form to the loaded invitation, discarding unsaved edits;
                        // selectedTemplateId is left as it was.
                        result.value.invitation.applyInvitationToInput()
                        ViewState.Content(RsvpEvent.InvitationLoaded(result.value))
                    }
                }
            }
            .subscribe { viewState.value = it }
            .addTo(disposables)
    }

    override fun onRetry() = getInvitationInfo()

    /**
     * Finds an event by id in the loaded list; an unknown id or no loaded info changes nothing and
     * posts nothing. eventId is set directly, so no SaveEnabledChanged is posted.
     */
    override fun selectTemplateAt(eventId: Int) {
        invitationInfo?.eventList?.find { it.id == eventId }
            ?.let {
                sendInvitationInput.eventId = it.id
                viewState.postValue(ViewState.Content(RsvpEvent.EventSelected(it)))
            }
    }

    fun saveTemplate() {
        // A template may be saved without an event selected
        val saveHasError = validateTemplate()
        // On a validation error only an Error is posted and no request is made.
        when {
            // Validation stops at the first failing check. When the event is missing, the
            // location, message and cover are still checked.
            saveHasError == null -> {
                // Posted before the request is subscribed, not when it finishes. The outcome
                // arrives separately as TemplateSaved or Error.
                viewState.postValue(ViewState.Content(RsvpEvent.TemplateSaving))
                (selectedTemplateId?.let {
                    // With a selected id the existing template is updated; otherwise save creates
                    // one.
                    saveInvitationTemplateUC.saveById(
                        it,
                        buildSaveTemplateInput(),
                        InvitationInfo.InvitationTemplate::class
                    )
                }
                    ?: saveInvitationTemplateUC.save(buildSaveTemplateInput(), InvitationInfo.InvitationTemplate::class))
                    .flatMap { Single.just(it) }
                    .subscribeOn(getIoScheduler())
                    .observeOn(getMainScheduler())
                    .map { result: Result<InvitationInfo.InvitationTemplate, ErrorResponse> ->
                        when (result) {
                            is Failure -> ViewState.Error(result.error.wrapError())
                            is Success -> {
                                // Storing the returned id makes a second save update this template
                                // instead of creating another.
                                selectedTemplateId = result.value.id
                                // Upsert by id: with template ids [4, 7], a result with id 7
                                // replaces index 1, while id 9 gets -1, fails the check and is
                                // appended.
                                templates.indexOfFirst { it.id == selectedTemplateId }.takeIf { it >= 0 }
                                    ?.also { templates[it] = result.value }
                                    ?: templates.add(result.value)
                                ViewState.Content(RsvpEvent.TemplateSaved(result.value.name))
                            }
                        }
                    }
                    .subscribe { viewState.value = it }
                    .addTo(disposables)
            }
            else -> viewState.postValue(ViewState.Error(saveHasError))
        }
    }

    override fun onCleared() {
        // Clearing disposes pending requests, so their results are not written to viewState or the
        // form after the ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }
}
