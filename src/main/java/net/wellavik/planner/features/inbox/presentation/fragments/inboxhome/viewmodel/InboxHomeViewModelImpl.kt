package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.interfaces.pagination.PaginationManager
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

import java.util.Date

import net.wellavik.core.core_domain_messages.usecases.conversationinrealtime.ConversationRealtimeUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.ChangeConversationStateInput
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changearchivestate.ConversationArchiveUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changearchivestate.ChangeArchiveStateError
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changereadstate.ConversationReadUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changereadstate.ChangeReadStateError
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.deleteconversation.DeleteConversationUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.deleteconversation.DeleteConversationError
import net.wellavik.core.core_domain_messages.usecases.getinbox.GetInboxUseCase
import net.wellavik.core.core_domain_messages.usecases.getinbox.GetInboxError
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse.Message
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.FolderChangeEvent
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxAction
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxError
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse.Category
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse.Conversation
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse.Folder
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxStateResponse

/**
 * Drives the inbox list: paged loading, realtime messages, and bulk actions on the selected
 * conversations. Every subscription goes into the delegated disposables and is released in
 * onCleared.
 */
class InboxHomeViewModelImpl(
    private val getInboxUseCase: GetInboxUseCase,
    private val changeReadStateUC: ConversationReadUseCase,
    private val changeArchiveStateUC: ConversationArchiveUseCase,
    private val deleteConversationsUC: DeleteConversationUseCase,
    private val conversationInRealTime: ConversationRealtimeUseCase,
    private val analyticsUtils: AnalyticsUtils
) : ViewModel(), InboxHomeViewModel, PaginationManager, RxDisposable by RxDisposableImpl() {

    /**
     * Paging starts at page 1. nextPage only moves forward after a load that succeeds.
     */
    override val initPage = 1

    private var trackingUrl: String? = null
    override var nextPage: Int = initPage
    override var hasMoreItems = true
    /**
     * Membership in this list and each item's isSelected flag are changed together. Every method
     * that edits the list also sets or clears the flag.
     */
    private val selectedConversations = arrayListOf<Conversation>()
    private var currentCategory: Category? = null
    private var loadDisposable: Disposable? = null
    private var selectionMode: Boolean = false
    private var inboxResponse: InboxResponse? = null
    /**
     * Ensures the realtime stream is opened once per ViewModel, after the first successful page
     * rather than at construction.
     */
    private var firstPageLoaded: Boolean = false

    /**
     * The lazy factories build each holder on first access. The subjects' default values are set
     * in those factories.
     */
    private val viewStateLiveData by lazy(ViewStateLiveDataFactory)
    private val conversationCountSubject by lazy(ConversationCountSubjectFactory)
    private val folderSelectedSubject by lazy(FolderSelectedSubjectFactory)
    private val isEditModeSubject by lazy(EditModeSubjectFactory)

    /**
     * When hasMoreItems is false nothing is fetched and no state is posted. Loading is shown only
     * for the first page, so later pages append silently.
     */
    override fun getConversations(reset: Boolean, searchQuery: String?) {
        if (reset) {
            resetPagination()
        }

        if (hasMoreItems) {
            if (isFirstPage()) {
                postLoading()
            }
            // A load still in flight is cancelled, so a slower earlier page can't overwrite a
            // newer result. It is also removed from the composite so finished loads don't pile up
            // there.
            loadDisposable?.let { disposable ->
                disposable.dispose()
                disposables.remove(disposable)
            }

            // Without a category (or with category 0) the selected folder is used
            val selectedCategoryId = currentCategory?.id
            // Id 0 counts as no category. Until a folder event has been emitted the folder id is
            // null, so the fetch goes out with no category.
            val categoryId = if (selectedCategoryId == null || selectedCategoryId == 0) {
                selectionEvents.value?.folder?.id
            } else {
                selectedCategoryId
            }
            loadDisposable = getInboxUseCase.fetchInbox(
                page = nextPage,
                searchQuery = searchQuery,
                category = categoryId,
                parser = InboxResponse::class
            ).onErrorResumeNext(LoadInboxErrorMapper)
                .subscribeOn(getIoScheduler())
                .doOnSuccess {
                    // This runs on the io thread. The tracking url is replaced on every success,
                    // and becomes null when the response has no tracking info.
                    when (it) {
                        is Success -> {
                            trackingUrl = it.value.trackingInfo?.url
                            it.value.trackingInfo?.let { tracking ->
                                analyticsUtils.trackInWebView(
                                    tracking.javascript
                                )
                            }
                            inboxResponse = it.value
                            if (!firstPageLoaded) {
                                connectToRealTime()
                                firstPageLoaded = true
                            }
                        }
                        else -> Unit
                    }
                }
                .map { loadInboxResult ->
                    when (loadInboxResult) {
                        is Failure -> ViewState.Error(wrapErrorWithCount(loadInboxResult.error))
                        is Success -> ViewState.Content(
                            InboxAction.InboxLoaded(
                                loadInboxResult.value
                            )
                        )
                    }
                }
                .observeOn(getMainScheduler())
                .subscribe { state ->
                    viewStateLiveData.value = state
                    (state as? ViewState.Content<*>)?.value?.let { action ->
                        (action as? InboxAction.InboxLoaded)?.inbox?.let { inbox ->
                            conversationCountSubject.onNext(inbox.conversationsCount)
                            // Reached only for InboxLoaded content. A failed page leaves nextPage
                            // unchanged, so the next call asks for the same page again.
                            increaseNextPage(inbox.conversations)
                        }
                    }
                }.addTo(disposables)
        }
    }

    override fun onRetry() {
        // Relies on the interface defaults for reset and searchQuery.
        getConversations()
    }

    override fun onCleared() {
        // Cancels every load, realtime and bulk-action subscription before the ViewModel goes
        // away.
        disposables.dispose()
        super.onCleared()
    }

    private fun connectToRealTime() {
        // date is stamped with the device clock at receipt, and owner is always 1. Neither is
        // taken from the received value.
        conversationInRealTime.invoke(Message::class)
            .subscribeOn(getIoScheduler())
            .map { result ->
                when (result) {
                    is Failure -> ViewState.Error(wrapErrorWithCount(result.error))
                    is Success -> ViewState.Content(
                        InboxAction.ConversationMessageReceived(
                            Message(
                                body = result.value.body,
                                bodyHtml = result.value.bodyHtml,
                                conversationId = result.value.conversationId,
                                date = Date().time,
                                owner = 1,
                                name = result.value.name,
                                avatar = result.value.avatar,
                                url = result.value.url

                            )
                        )
                    )
                }
            }
            .observeOn(getMainScheduler())
            .subscribe {
                // Realtime errors are mapped but then dropped, so a stream failure never replaces
                // the list on screen.
                if (it is ViewState.Content<*>) {
                    viewStateLiveData.value = it
                }
            }.addTo(disposables)
    }

    /**
     * postValue may be called from any thread. If it is posted several times before the main
     * thread runs, only the last value is delivered.
     */
    private fun postViewContent(content: InboxAction) {
        viewStateLiveData.postValue(ViewState.Content(content))
    }

    private fun postErrorState(error: ErrorResponse) {
        viewStateLiveData.postValue(ViewState.Error(error))
    }

    private fun postLoading() {
        viewStateLiveData.postValue(ViewState.Loading)
    }

    private fun postWaiting() {
        viewStateLiveData.postValue(ViewState.Waiting())
    }

    override fun resetPagination() {
        super.resetPagination()
    }

    override fun selectCategory(tab: Category) {
        // Picking the category that is already selected does nothing. Only a different id triggers
        // a load.
        val hasDifferentCategorySelected = currentCategory?.id != tab.id
        if (hasDifferentCategorySelected) {
            showCategory(tab)
            getConversations()
        }
    }

    override fun search(text: String) {
        getConversations(searchQuery = text)
    }

    override fun toggleSelection(conversation: Conversation) {
        // Toggles the conversation in and out of the selection.
        val selected = selectedConversations.contains(conversation)
        conversation.isSelected = !selected
        if (selected) {
            selectedConversations.remove(conversation)
        } else {
            selectedConversations.add(conversation)
        }
    }

    /**
     * With an empty selection this does nothing. Otherwise the selection is marked read and, on
     * success, MarkConversationsRead is emitted with the ids and pendingMessages.
     */
    override fun markSelectedRead() {
        if (selectedConversations.isNotEmpty()) {
            // The ids are captured now, so the ids emitted on success are the ones that were sent,
            // even if the selection changes in the meantime.
            val markAsReadElements = selectedConversations.map {
                ChangeConversationStateInput(
                    id = it.id,
                    folderId = it.folderId
                )
            }
            postWaiting()
            changeReadStateUC.markAsRead(markAsReadElements, InboxStateResponse::class)
                .onErrorResumeNext(MarkReadErrorMapper)
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe { result: Result<InboxStateResponse, ErrorResponse> ->
                    when (result) {
                        is Failure -> postErrorState(wrapErrorWithCount(result.error))
                        is Success -> {
                            postViewContent(
                                InboxAction.MarkConversationsRead(
                                    markAsReadElements.map { it.id },
                                    result.value.pendingMessages
                                )
                            )
                            // Clears the selection, but only on success. On failure the selection
                            // stays, so the error count and a retry still see it.
                            setEditMode(false)
                        }
                    }
                }.addTo(disposables)
        }
    }

    /**
     * Unarchives the selection and emits MoveConversations on success. An empty selection does
     * nothing.
     */
    override fun unarchiveSelected() {
        if (selectedConversations.isNotEmpty()) {
            val unarchiveElements = selectedConversations.map {
                ChangeConversationStateInput(
                    id = it.id,
                    folderId = it.folderId
                )
            }
            postWaiting()
            changeArchiveStateUC.unarchive(unarchiveElements)
                .onErrorResumeNext(MoveErrorMapper)
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe { result ->
                    when (result) {
                        is Failure -> postErrorState(wrapErrorWithCount(result.error))
                        is Success -> {
                            postViewContent(
                                InboxAction.MoveConversations(
                                    unarchiveElements.map { it.id }
                                )
                            )
                            setEditMode(false)
                        }
                    }
                }.addTo(disposables)
        }
    }

    /**
     * Marks the selection unread and emits MarkConversationsUnread with pendingMessages on success.
     */
    override fun markSelectedUnread() {
        if (selectedConversations.isNotEmpty()) {
            val markAsUnreadElements = selectedConversations.map {
                ChangeConversationStateInput(
                    id = it.id,
                    folderId = it.folderId
                )
            }
            postWaiting()
            changeReadStateUC.markAsUnread(markAsUnreadElements, InboxStateResponse::class)
                .onErrorReturn { markUnreadErrorResult(it) }
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe { result ->
                    when (result) {
                        is Failure -> postErrorState(wrapErrorWithCount(result.error))
                        is Success -> {
                            postViewContent(
                                InboxAction.MarkConversationsUnread(
                                    markAsUnreadElements.map { it.id },
                                    result.value.pendingMessages
                                )
                            )
                            setEditMode(false)
                        }
                    }
                }.addTo(disposables)
        }
    }

    private fun markUnreadErrorResult(it: Throwable): Result<InboxStateResponse, ErrorResponse> {
        return Failure(ErrorResponse.Unexpected(it))
    }

    /**
     * Archives the selection and emits ArchiveConversations on success.
     */
    override fun archiveSelected() {
        if (selectedConversations.isNotEmpty()) {
            val archiveElements = selectedConversations.map {
                ChangeConversationStateInput(
                    id = it.id,
                    folderId = it.folderId
                )
            }
            postWaiting()
            changeArchiveStateUC.archive(archiveElements)
                .onErrorReturn { archiveErrorResult(it) }
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe { result ->
                    when (result) {
                        is Failure -> postErrorState(wrapErrorWithCount(result.error))
                        is Success -> {
                            postViewContent(
                                InboxAction.ArchiveConversations(
                                    archiveElements.map { it.id }
                                )
                            )
                            setEditMode(false)
                        }
                    }
                }.addTo(disposables)
        }
    }

    private fun archiveErrorResult(it: Throwable): Result<Any, ErrorResponse> {
        return Failure(ErrorResponse.Unexpected(it))
    }

    /**
     * Deletes the selection and emits DeleteConversations on success.
     */
    override fun deleteSelected() {
        if (selectedConversations.isNotEmpty()) {
            val deleteConversationsElements = selectedConversations.map {
                ChangeConversationStateInput(
                    id = it.id,
                    folderId = it.folderId
                )
            }
            postWaiting()
            deleteConversationsUC.deleteConversations(deleteConversationsElements)
                .onErrorReturn { deleteErrorResult(it) }
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .subscribe { result ->
                    when (result) {
                        is Failure -> postErrorState(wrapErrorWithCount(result.error))
                        is Success -> {
                            postViewContent(
                                InboxAction.DeleteConversations(
                                    deleteConversationsElements.map { it.id }
                                )
                            )
                            setEditMode(false)
                        }
                    }
                }.addTo(disposables)
        }
    }

    private fun deleteErrorResult(it: Throwable): Result<Any, ErrorResponse> {
        return Failure(ErrorResponse.Unexpected(it))
    }

    override fun clearSelection() {
        // Flags are reset before the list is cleared. Clearing first would leave these objects
        // still marked selected.
        selectedConversations.forEach {
            it.isSelected = false
        }
        selectedConversations.clear()
    }

    override val viewState: MutableLiveData<ViewState>
        get() = viewStateLiveData

    // Empty until the first page has loaded.
    override val folders: List<Folder>
        get() = inboxResponse?.folders ?: arrayListOf()

    override fun openCategory(type: Category) {
        if (selectedCategory == null) {
            showCategory(type)
        }
    }

    override val selectedCategory: Category?
        get() = currentCategory

    override fun showCategory(category: Category?) {
        currentCategory = category
    }

    override val isMultiSelectMode: Boolean
        get() = selectionMode

    /**
     * This is the selection size, and it is also the count attached to bulk-action errors.
     */
    override val selectedCount: Int
        get() = selectedConversations.size

    override val conversationCountEvents: BehaviorSubject<Int>
        get() = conversationCountSubject

    override fun incrementConversationCount() {
        // The subject starts at 0, so there is always a value to adjust. No bound is kept:
        // decrementConversationCount can take it below 0.
        conversationCountEvents.value?.let { conversationCountEvents.onNext(it + 1) }
    }

    override fun decrementConversationCount() {
        conversationCountEvents.value?.let { conversationCountEvents.onNext(it - 1) }
    }

    override fun clearCategory() {
        showCategory(null)
    }

    override var isFiltering: Boolean
        get() = inboxResponse?.hasFriends ?: false
        set(isSelected) {
            selectionMode = isSelected
        }

    override val categories: List<Category>
        get() = inboxResponse?.categories ?: emptyList()

    /**
     * Returns the tracking url from the last successful load, or the one set through
     * setTrackingUrl.
     */
    override val searchQuery: String?
        get() = trackingUrl

    fun setTrackingUrl(url: String?) {
        trackingUrl = url
    }

    override fun setEditMode(editMode: Boolean) {
        // Leaving edit mode clears the selection before the folder check. In folder 8 the
        // selection is still cleared, but no edit-mode event is emitted.
        if (!editMode) {
            clearSelection()
        }

        if (selectionEvents.value?.folder?.id == Folder.SENT) {
            return
        }

        editModeEvents.onNext(editMode)
    }

    override val editModeEvents: BehaviorSubject<Boolean>
        get() = isEditModeSubject

    /**
     * Ids 1, 8, 9 and 10 clear the category. Any other id becomes a category with an empty name.
     * The emitted folder is always id 1. For example, selectFolder(5, s) makes later loads use
     * category 5, while selectFolder(9, s) makes them use folder id 1.
     */
    override fun selectFolder(folderId: Int, inboxString: String) {
        showCategory(
            when (folderId) {
                Folder.INBOX, Folder.SENT, Folder.UNREAD, Folder.ARCHIVED -> null
                else -> Category(folderId, "")
            }
        )
        selectionEvents.onNext(
            FolderChangeEvent(
                Folder(Folder.INBOX, inboxString),
                categoryId = folderId
            )
        )
    }

    override val selectionEvents: BehaviorSubject<FolderChangeEvent>
        get() = folderSelectedSubject

    /**
     * Checks the flags rather than list membership.
     */
    override val hasSelection: Boolean
        get() = selectedConversations.any { it.isSelected }

    /**
     * Adds and flags only conversations not already contained, so repeated entries in the input
     * are added once.
     */
    override fun selectConversations(conversationList: List<Conversation>) {
        conversationList.forEach { conversation ->
            if (!selectedConversations.contains(conversation)) {
                conversation.isSelected = true
                selectedConversations.add(conversation)
            }
        }
    }

    /**
     * True for an empty selection, since all() of nothing is true.
     */
    override val allSelectedUnread: Boolean
        get() = selectedConversations.all { it.unreadMessagesCount > 0 }

    /**
     * Attaches the current selection size to bulk-action errors. Callers run this before any
     * clearing, because the selection is only cleared on success. Other errors pass through
     * unchanged.
     */
    private fun wrapErrorWithCount(it: ErrorResponse): ErrorResponse {
        return when (it) {
            is GetInboxError.CauseError -> GetInboxError.CauseError(it.cause)
            is ChangeReadStateError.ReadCauseError -> InboxError.MarkReadError(selectedCount, it)
            is ChangeReadStateError.UnreadCauseError -> InboxError.MarkUnreadError(selectedCount, it)
            is ChangeArchiveStateError.CauseError -> InboxError.ArchiveError(
                selectedCount,
                it
            )
            is DeleteConversationError.CauseError -> InboxError.DeleteError(
                selectedCount,
                it
            )
            else -> it
        }
    }
}
