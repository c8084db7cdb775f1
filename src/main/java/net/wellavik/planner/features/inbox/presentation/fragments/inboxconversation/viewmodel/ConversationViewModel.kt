/*
 * Backs a single conversation screen. It loads the conversation, listens for realtime messages,
 * uploads attachments, sends messages and changes the read, booking, archive and delete state.
 * Each operation subscribes to a use-case stream on the IO scheduler and observes on the main
 * scheduler. It writes one ViewState into the shared LiveData, with domain errors mapped by
 * wrapErrorResponse. The loaded conversation is stored by loadConversation and read by the later
 * actions, so those actions do nothing until a fetch has succeeded. Attachment entries and their
 * upload subscriptions are kept in a list and a map keyed by File, and every subscription is added
 * to disposables, which onCleared clears.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.viewmodel

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Progression
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.io.File
import net.wellavik.core.core_domain_messages.usecases.conversationinrealtime.ConversationRealtimeUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.ChangeConversationStateInput
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changearchivestate.ChangeArchiveStateError
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changearchivestate.ConversationArchiveUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changebookingstate.ChangeBookingStateError
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changebookingstate.ConversationBookingUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changereadstate.ChangeReadStateError
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changereadstate.ConversationReadUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.deleteconversation.DeleteConversationError
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.deleteconversation.DeleteConversationUseCase
import net.wellavik.core.core_domain_messages.usecases.getconversation.GetConversationError
import net.wellavik.core.core_domain_messages.usecases.getconversation.GetConversationUseCase
import net.wellavik.core.core_domain_messages.usecases.sendmessage.SendMessageError
import net.wellavik.core.core_domain_messages.usecases.sendmessage.SendMessageInput
import net.wellavik.core.core_domain_messages.usecases.sendmessage.SendMessageUseCase
import net.wellavik.core.core_domain_messages.usecases.uploadattachment.AttachmentUploadUseCase
import net.wellavik.core.core_domain_messages.usecases.uploadattachment.UploadAttachmentError
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationAttachment
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationErrorState
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationViewState
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxStateResponse

/**
 * conversationId is fixed for the ViewModel's lifetime; every fetch, upload, send and realtime
 * filter uses it rather than the id inside the loaded conversation.
 */
class ConversationViewModel(
    private val conversationId: Int,
    private val getConversationUC: GetConversationUseCase,
    private val conversationInRealTime: ConversationRealtimeUseCase,
    private val changeBookingStateUC: ConversationBookingUseCase,
    private val uploadAttachmentUC: AttachmentUploadUseCase,
    private val changeArchiveStateUC: ConversationArchiveUseCase,
    private val changeReadStateUC: ConversationReadUseCase,
    private val deleteConversationsUC: DeleteConversationUseCase,
    private val sendMessageUC: SendMessageUseCase,
    private val analyticsUtils: AnalyticsUtils
) : ViewModel(),
    ConversationView,
    RxDisposable by RxDisposableImpl() {

    /**
     * Loading, Waiting, content and error states all go through this one value, so an observer
     * only sees the most recent state.
     */
    private val viewStateLiveData: MutableLiveData<ViewState> by lazy { MutableLiveData<ViewState>() }
    override val viewState: MutableLiveData<ViewState>
        get() = viewStateLiveData

    /**
     * Set after the first successful load so that reloads, for example through onRetry, do not
     * open a second realtime subscription.
     */
    private var initialLoaded = false
    /**
     * Entries are added or refreshed by uploadAttachment, removed by removeAttachment and cleared
     * after a successful send; their state ids are what sendMessage attaches.
     */
    override val attachments: MutableList<ConversationAttachment> = mutableListOf()

    /**
     * Null until a fetch succeeds; markAsUnread, markAsBooked, markAsNotAGoodFit,
     * deleteConversation and archiveConversation only start a request when it is set.
     */
    private var conversation: ConversationResponse? = null

    /**
     * Called after every successful load and for every realtime message of this conversation. On
     * success it posts the pending-message count. A failure is swallowed, so no error state
     * reaches the screen for automatic read marking.
     */
    private fun markConversationRead() {
        conversation?.let {
            changeReadStateUC.markAsRead(
                listOf(ChangeConversationStateInput(it.id, it.folderId)),
                InboxStateResponse::class
            )
                .onErrorReturn { failure -> Failure(ErrorResponse.Unexpected(failure)) }
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe { result ->
                    when (result) {
                        is Success -> postContent(
                            ConversationViewState.PendingMessagesState(
                                pendings = result.value.pendingMessages
                            )
                        )
                        is Failure -> Unit
                    }
                }.addTo(disposables)
        }
    }

    /**
     * Goes through loadConversation, so the screen shows Loading again. Realtime is not
     * reconnected once initialLoaded is set.
     */
    override fun onRetry() {
        loadConversation()
    }

    /**
     * Finds the first entry whose hashCode equals the argument's and removes it. When none
     * matches, the index is -1, takeIf yields null and the list is unchanged.
     */
    override fun removeAttachment(process: ConversationAttachment) {
        attachments
            .indexOfFirst { attachment ->
                attachment.hashCode() == process.hashCode()
            }
            .takeIf { it >= 0 }
            ?.let { attachments.removeAt(it) }
            ?: Unit
        // Runs whether or not a list entry matched. Any upload still running for the file is
        // disposed and forgotten, and FileRemovedState is always posted.
        process.file
            .also { uploadJobs.remove(it)?.dispose() }
            .also { postContent(ConversationViewState.FileRemovedState(it)) }
    }

    /**
     * One live upload subscription per file; an entry is replaced when the same file is uploaded
     * again and removed by removeAttachment.
     */
    private val uploadJobs: MutableMap<File, Disposable> = mutableMapOf()
    /**
     * Reuses the entry for an already-listed file, resetting its state, or appends a new one. The
     * same file is therefore never listed twice by this method.
     */
    override fun uploadAttachment(file: File) {
        val attachment = attachments.find { it.file == file }
            ?.apply {
                state = ConversationAttachment.AttachmentState(file = file)
            }
            ?: ConversationAttachment(
                file = file,
                state = ConversationAttachment.AttachmentState(file = file)
            )
                .also { attachments.add(it) }
        // Disposes a previous upload of the same file first, so two streams never write progress
        // into the same attachment state.
        uploadJobs.remove(file)?.dispose()
        val job = uploadAttachmentUC.uploadAttachment(
            conversationId,
            file,
            ConversationResponse.Attachment::class
        )
            .onErrorReturn { exception -> Failure(ErrorResponse.Unexpected(exception)) }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe { result: Result<Progression<ConversationResponse.Attachment>, ErrorResponse> ->
                when (result) {
                    is Success -> {
                        // Each Success is a progress tick. percent is truncated by toInt, so 42.7
                        // is stored as 42. The id is copied from the tick's result and stays null
                        // while the result is absent.
                        attachment.state.apply {
                            progress = result.value.percent.toInt()
                            id = result.value.result?.id
                        }
                        // The posted progress keeps the untruncated percent, unlike the stored
                        // one.
                        postContent(ConversationViewState.AttachmentProgressState(file, result.value.percent))
                    }
                    is Failure -> {
                        // A stream exception arrives here as ErrorResponse.Unexpected, which
                        // wrapErrorResponse returns unchanged rather than as an upload error
                        // state.
                        attachment.state.failed = true
                        postErrorState(result.error.wrapErrorResponse())
                    }
                }
            }
        // Kept per file so removeAttachment can cancel this upload. A later upload of the same file
        // replaces the entry.
        uploadJobs[file] = job.addTo(disposables)
    }

    override val vendor: ConversationResponse.Vendor?
        get() = conversation?.vendor

    /**
     * Returns true only when the URL is non-empty and matches Patterns.WEB_URL, and at least one
     * title and button pair is complete.
     */
    @Suppress("MagicNumber", "CyclomaticComplexMethod")
    override fun shouldShowRecommendations(recommendedVendors: ConversationResponse.RecommendedVendors?): Boolean {
        if (recommendedVendors == null) {
            return false
        }

        // The non-null assertion follows the isNullOrEmpty check on the same property.
        val validUrl = !recommendedVendors.url.isNullOrEmpty() &&
            Patterns.WEB_URL.matcher(recommendedVendors.url!!).matches()

        // Example: bookedTitle set but bookedButtonText empty makes this false. With a valid URL
        // the result then depends on both default fields being non-empty.
        val validBookedTitleAndButton = !recommendedVendors.bookedTitle.isNullOrEmpty() &&
            !recommendedVendors.bookedButtonText.isNullOrEmpty()
        val validDefaultTitleAndButton = !recommendedVendors.defaultTitle.isNullOrEmpty() &&
            !recommendedVendors.defaultButtonText.isNullOrEmpty()

        return validUrl && (validBookedTitleAndButton || validDefaultTitleAndButton)
    }

    /**
     * The readiness gate applies only when the caller passes hasAttachments. Otherwise the list is
     * still read and ids of already-uploaded entries are sent anyway.
     */
    override fun sendMessage(hasAttachments: Boolean, body: String, json: String?) {
        // An empty list counts as ready, because all on an empty collection is true.
        if (hasAttachments && !allAttachmentsReady()) {
            postErrorState(ConversationErrorState.EmptyConversationErrorState())
            return
        }

        // Entries without an id, such as unfinished or failed uploads, are left out, so only
        // server-known attachment ids are sent.
        val attachmentsID = attachments
            .filter { !it.state.id.isNullOrEmpty() }
            .map { it.state.id.toString() }
            .toList()

        sendMessageUC.sendMessage(
            SendMessageInput(conversationId, body, attachmentsID, json),
            type = ConversationResponse.Message::class
        )
            .onErrorReturn { Failure(SendMessageError.UnknownFailure(it)) }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .doOnSuccess { result ->
                if (result is Success) {
                    // Cleared only on Success and before the state is posted; a failed send keeps
                    // the attachments for another attempt.
                    attachments.clear()
                }
            }
            .map {
                when (it) {
                    is Success -> {
                        val message = it.value
                        val whoAmI = conversation?.whoIAm
                        // The sender name is set only when the conversation has distinct users.
                        // For example, a conversation with hasDistinctUsers false, or one not yet
                        // loaded, gives the message a null senderName.
                        val senderName = if (conversation?.hasDistinctUsers == true) whoAmI else null
                        message.senderName = senderName
                        ViewState.Content(ConversationViewState.MessageSentState(message))
                    }
                    is Failure -> ViewState.Error(it.error.wrapErrorResponse())
                }
            }
            .observeOn(getMainScheduler())
            .subscribe { event -> viewState.value = event }
            .addTo(disposables)
    }

    /**
     * Requires both an id and the uploaded flag for every entry, so an entry with an id but
     * isUploaded false still blocks sending.
     */
    private fun allAttachmentsReady(): Boolean =
        attachments.all { !it.state.id.isNullOrEmpty() && it.state.isUploaded }

    /**
     * Opened once, from the first successful load. doOnNext runs on the IO scheduler because
     * observeOn comes only after the map.
     */
    private fun connectToRealtime() {
        conversationInRealTime.invoke(ConversationResponse.Message::class)
            .subscribeOn(getIoScheduler())
            .doOnNext { result ->
                if (result is Success) {
                    val message = result.value
                    // Only messages for this conversation trigger read marking; each one starts a
                    // separate markAsRead request.
                    if (message != null && conversationId == message.conversationId) {
                        markConversationRead()
                    }
                }
            }
            .map {
                when (it) {
                    is Success -> if (it.value.conversationId == conversationId) {
                        ViewState.Content(ConversationViewState.MessageReceivedState(it.value))
                    } else {
                        // Messages for other conversations become Error. The subscriber forwards
                        // only Content, so these and stream failures never reach the screen.
                        ViewState.Error(Exception("Conversation ID does not match"))
                    }
                    is Failure -> ViewState.Error(it.error.wrapErrorResponse())
                }
            }
            .observeOn(getMainScheduler())
            .subscribe { event ->
                when (event) {
                    is ViewState.Content<*> -> viewState.value = event
                    else -> Unit
                }
            }
            .addTo(disposables)
    }

    /**
     * Maps each domain error to its screen-specific error state. Anything else, including the
     * ErrorResponse.Unexpected produced by onErrorReturn in several methods, is returned
     * unchanged.
     */
    private fun ErrorResponse.wrapErrorResponse() =
        when (this) {
            is GetConversationError.CauseError -> ConversationErrorState.FetchErrorState(this)
            is ChangeBookingStateError.CauseError -> ConversationErrorState.BookingErrorState(this)
            is UploadAttachmentError.UnknownFailure -> ConversationErrorState.UploadErrorState(this)
            is ChangeArchiveStateError.CauseError -> ConversationErrorState.ArchiveErrorState(this)
            is DeleteConversationError.CauseError -> ConversationErrorState.DeleteErrorState(this)
            is SendMessageError.UnknownFailure -> ConversationErrorState.SendErrorState(this)
            is ChangeReadStateError.UnreadCauseError -> ConversationErrorState.ReadErrorState(this)
            else -> this
        }

    /**
     * Uses LiveData.setValue, which must run on the main thread. Every call site here runs after
     * observeOn of the main scheduler.
     */
    private fun postContent(viewState: ConversationViewState) {
        this.viewState.value = ViewState.Content(viewState)
    }

    private fun postErrorState(errorResponse: ErrorResponse) {
        viewState.value = ViewState.Error(errorResponse)
    }

    /**
     * Shows Loading, fetches, and on success stores the conversation and runs the one-time
     * realtime connection and read marking before the loaded state is posted.
     */
    override fun loadConversation() {
        showLoading()
        getConversationUC.fetchConversation(conversationId, ConversationResponse::class)
            .onErrorReturn { Failure(GetConversationError.CauseError(it)) }
            .subscribeOn(getIoScheduler())
            .doOnSuccess { result ->
                if (result is Success) {
                    // Tracking JavaScript delivered with the conversation is passed straight to
                    // analytics, on the IO thread where doOnSuccess runs.
                    result.value.trackingInfo?.let {
                        analyticsUtils.trackInWebView(it.javascript)
                    }
                    // Stamps this conversation's id on every fetched message so the messages carry
                    // the same id that realtime messages are compared against.
                    result.value.messages.forEach { it.conversationId = conversationId }
                    conversation = result.value
                    // Order matters: the flag is set only after connecting, and only on Success,
                    // so a failed first fetch still connects on the next successful retry.
                    if (!initialLoaded) {
                        connectToRealtime()
                        initialLoaded = true
                    }
                    markConversationRead()
                }
            }
            .map {
                when (it) {
                    is Success -> ViewState.Content(ConversationViewState.ConversationLoadedState(it.value))
                    is Failure -> ViewState.Error(it.error.wrapErrorResponse())
                }
            }
            .observeOn(getMainScheduler())
            .subscribe { viewState.value = it }
            .addTo(disposables)
    }

    /**
     * Unlike automatic read marking, a failure here is posted as an error state. Success posts
     * PendingMessagesLoadedState rather than PendingMessagesState.
     */
    override fun markAsUnread() {
        conversation?.let {
            showWaiting()
            changeReadStateUC.markAsUnread(
                listOf(ChangeConversationStateInput(it.id, it.folderId)),
                InboxStateResponse::class
            )
                .onErrorReturn { failure -> Failure(ErrorResponse.Unexpected(failure)) }
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe { result ->
                    when (result) {
                        is Success -> {
                            postContent(
                                ConversationViewState.PendingMessagesLoadedState(
                                    pendings = result.value.pendingMessages
                                )
                            )
                        }
                        is Failure -> {
                            postErrorState(result.error.wrapErrorResponse())
                        }
                    }
                }
                .addTo(disposables)
        }
    }

    /**
     * Full-screen loading is used for fetches, while Waiting is used for user actions on an
     * already loaded conversation.
     */
    fun showLoading() {
        viewState.value = ViewState.Loading
    }

    fun showWaiting() {
        viewState.value = ViewState.Waiting()
    }

    /**
     * Waiting is posted before the vendor id is resolved. The request is made only when
     * conversation, vendor and its id are all present.
     */
    override fun markAsBooked() {
        showWaiting()
        conversation
            ?.vendor
            ?.id
            ?.let { id ->
                changeBookingStateUC.activateBooking(id)
                    .onErrorReturn { Failure(ErrorResponse.Unexpected(it)) }
                    .subscribeOn(getIoScheduler())
                    .observeOn(getMainScheduler())
                    .subscribe { result ->
                        when (result) {
                            is Success -> {
                                // Updates the cached vendor so the vendor getter reports HIRED
                                // without a reload.
                                conversation?.vendor?.status = ConversationResponse.VendorStatusOption.HIRED
                                postContent(ConversationViewState.VendorStatusState(ConversationResponse.VendorStatusOption.HIRED))
                            }
                            is Failure -> {
                                postErrorState(result.error.wrapErrorResponse())
                            }
                        }
                    }
                    .addTo(disposables)
            }
    }

    override fun markAsNotAGoodFit() {
        showWaiting()
        conversation
            ?.vendor
            ?.id
            ?.let { id ->
                changeBookingStateUC.deactivateBooking(id)
                    .onErrorReturn { Failure(ErrorResponse.Unexpected(it)) }
                    .subscribeOn(getIoScheduler())
                    .observeOn(getMainScheduler())
                    .subscribe { result ->
                        when (result) {
                            is Success -> {
                                // Same cache update as booking, with DISCARDED, before the status
                                // state is posted.
                                conversation?.vendor?.status = ConversationResponse.VendorStatusOption.DISCARDED
                                postContent(ConversationViewState.VendorStatusState(ConversationResponse.VendorStatusOption.DISCARDED))
                            }
                            is Failure -> {
                                postErrorState(result.error.wrapErrorResponse())
                            }
                        }
                    }
                    .addTo(disposables)
            }
    }

    /**
     * Requires a loaded conversation. On success it only posts DeleteAction, and the cached
     * conversation is left in place.
     */
    override fun deleteConversation() {
        conversation?.let {
            showWaiting()
            deleteConversationsUC.deleteConversation(
                ChangeConversationStateInput(it.id, it.folderId)
            )
                .onErrorReturn { failure -> Failure(ErrorResponse.Unexpected(failure)) }
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe { result ->
                    when (result) {
                        is Success -> { postContent(ConversationViewState.DeleteAction) }
                        is Failure -> { postErrorState(result.error.wrapErrorResponse()) }
                    }
                }
                .addTo(disposables)
        }
    }

    /**
     * Forwards the given JavaScript unchanged to analytics; no state is posted.
     */
    override fun trackRecommendationClick(javascript: String) {
        analyticsUtils.trackInWebView(javascript)
    }

    override fun onCleared() {
        // Releases every subscription held by the composite
        disposables.clear()
        super.onCleared()
    }

    /**
     * Success carries no value used here, and the screen only receives ArchiveAction; the folder
     * id sent is the one from the last load.
     */
    override fun archiveConversation() {
        conversation?.let {
            showWaiting()
            changeArchiveStateUC.archive(listOf(ChangeConversationStateInput(it.id, it.folderId)))
                .onErrorReturn { failure -> Failure(ErrorResponse.Unexpected(failure)) }
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe { completable ->
                    when (completable) {
                        is Success -> { postContent(ConversationViewState.ArchiveAction) }
                        is Failure -> { postErrorState(completable.error.wrapErrorResponse()) }
                    }
                }
                .addTo(disposables)
        }
    }
}
