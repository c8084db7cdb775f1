/*
 * Declares the view model contract for the inbox home screen. It extends InboxHomeState,
 * SearcherViewModel, RxDisposable and RetryListener, and adds the calls the screen makes on
 * conversations, folders and categories. These calls include loading, selecting, archiving,
 * deleting, marking read or unread, and switching edit mode. It narrows viewState to a LiveData of
 * ViewState for observers.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel

import io.reactivex.subjects.BehaviorSubject
import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.FolderChangeEvent
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse
import net.wellavik.planner.ui.fragments.searcher.viewmodel.SearcherViewModel
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface InboxHomeViewModel: InboxHomeState, SearcherViewModel, RxDisposable, RetryListener {

    /* LiveData */

    override val viewState: LiveData<ViewState>
    /**
     * This redeclares a member of InboxHomeState with the same type, so it does not change the
     * contract.
     */
    override val selectionEvents: BehaviorSubject<FolderChangeEvent>
    override val selectedCategory: InboxResponse.Category?
    override val conversationCountEvents: BehaviorSubject<Int>
    val hasSelection: Boolean
    val folders: List<InboxResponse.Folder>
    val selectedCount: Int

    fun unarchiveSelected()
    fun clearCategory()
    fun decrementConversationCount()
    fun markSelectedRead()
    fun openCategory(category: InboxResponse.Category)
    fun selectFolder(folderId: Int, inboxString: String)


    /**
     * Kotlin takes default values from the interface declaration, and overriding functions may not
     * redeclare them. A bare getConversations() call therefore means refresh = true with a null
     * query in every implementation.
     */
    fun getConversations(refresh: Boolean = true, query: String? = null)

    /* Categories */

    fun showCategory(category: InboxResponse.Category?)

    /* Conversations */

    fun toggleSelection(conversation: InboxResponse.Conversation)

    fun selectConversations(conversations: List<InboxResponse.Conversation>)

    fun archiveSelected()

    fun incrementConversationCount()

    /* Selection: delete or clear */

    fun deleteSelected()

    fun clearSelection()

    /* Edit mode, and marking the selection unread */

    fun setEditMode(enabled: Boolean)

    fun markSelectedUnread()

    /**
     * Only getters are exposed for these two.
     */
    val allSelectedUnread: Boolean
    val searchQuery: String?
}
