/*
 * Shows the user's inbox as a paged conversation list with a folder selector, an edit mode for
 * multi-selection, a pop-up action menu, a search dialog and error handling. The view model drives
 * everything. Its viewState LiveData delivers each InboxAction to a matching handler that updates
 * InboxHomeAdapter, and its errors go to handleError. Its editModeEvents stream switches toolbar,
 * menu and scroll behaviour. The binding, viewDisposables and searchDialog hold the state that
 * callbacks share, and every view access goes through the nullable binding. Bottom-navigation
 * visibility, pending-message counts and opened conversation URLs are published through
 * EventsStore as ConsumableEvent values. Callers use create, which stores the callbacks and folder
 * id before the view exists; onViewCreated then builds the adapter before it subscribes and loads.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.customSnackbar
import com.bravatec.android.lib.android.extensions.drawable
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.setSafeOnMenuItemClickListener
import com.bravatec.android.lib.android.extensions.showInCustomPosition
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.interfaces.pagination.Pagination
import com.bravatec.android.lib.base.interfaces.pagination.PaginationItem
import com.bravatec.android.lib.base.interfaces.pagination.PaginationManager
import net.wellavik.planner.ui.fragments.searcher.model.SearchItem
import com.bravatec.android.lib.navigation.interfaces.DeepScreen
import com.bravatec.android.lib.navigation.navigation.deepnavigationcontroller.DeepNavigationController
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.core_domain_messages.usecases.getinbox.GetInboxError
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigationTab
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.features.inbox.R
import net.wellavik.planner.features.inbox.databinding.InboxToolbarBinding
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.adapter.InboxFilterItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.adapter.InboxHomeAdapter
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.SendMessageToFriendDialog
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.FolderChangeEvent
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxAction
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxError
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel.InboxHomeViewModel
import net.wellavik.planner.ui.fragments.fullscreendialog.FullScreenDialog
import net.wellavik.planner.ui.fragments.searcher.SearchDialogFragment
import net.wellavik.planner.ui.fragments.selectors.model.SelectorItemModel
import net.wellavik.planner.ui.fragments.selectors.views.SelectorBottomSheet
import net.wellavik.planner.ui.views.popupmenu.PopUpMenuView
import net.wellavik.planner.ui.views.popupmenu.model.PopUpMenuItem
import org.koin.android.ext.android.inject

/**
 * Implements the accessibility contract through isAccessibilityEnabled, lifecycleCoroutineScope,
 * setTitleOverlayVisible and announceView, and receives tab and back-stack callbacks from the deep
 * navigation controller.
 */
class InboxHomeFragment : Fragment(), DeepScreen, NavigationTab, DeepNavigationController.Callback,
    InboxHomeAccessibility, FullScreenDialog {

    override var isAccessibilityEnabled: Boolean = false
    /**
     * Non-null only between onCreateView and onDestroyView. Every use goes through ?. or let, so a
     * callback that arrives after the view is gone does nothing.
     */
    private var binding: InboxToolbarBinding? = null
    private var selectedConversationUrl: String? = null
    /**
     * Set by create, where a null folder id becomes 0, and updated by setSelectedFolder.
     * onViewCreated reads it to choose the initial category.
     */
    private var selectedFolderId: Int? = null
    /**
     * Holds the last search dialog shown. The adapter's pagination and retry callbacks check
     * whether it is visible and, if so, page through the dialog's view model and adapter instead
     * of the main list.
     */
    private var searchDialog: SearchDialogFragment? = null
    /**
     * These callbacks come only from create and are invoked with ?., so a fragment built any other
     * way simply skips them.
     */
    private var onScreenVisibilityChange: ((Boolean) -> Unit)? = null
    private var onTitleChange: ((String) -> Unit)? = null
    private var onDecreaseMessages: ((Int) -> Unit)? = null
    override val isBackDismissible: Boolean = true
    override fun getAppBarLayout(): AppBarLayout? = binding?.appBar
    internal val viewModel: InboxHomeViewModel by inject()
    private val deepNavigation: PlannerDeepNavigationController by inject()
    private val events: EventsStore by inject()
    /**
     * Holds the Rx subscriptions made in setUpBindings. They are cleared rather than disposed in
     * onDestroyView, so the container can take new subscriptions when the view is created again.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Exposes the fragment's lifecycleScope, not the view lifecycle's scope.
     */
    override val lifecycleCoroutineScope: LifecycleCoroutineScope
        get() = lifecycleScope

    override fun setTitleOverlayVisible(visible: Boolean) {
        // The divider doubles as the title overlay, so showing or hiding the overlay only toggles
        // the divider's visibility.
        binding?.divider?.visibleOrGone(visible)
    }

    override fun announceView(view: View) = view.playAccessibilityTitleForm()

    companion object {
        // Builds the fragment and stores the callbacks and folder id in its fields before any
        // lifecycle method runs.
        fun create(
            selectedFolder: String?,
            folderId: Int?,
            onScreenVisibilityChange: (Boolean) -> Unit,
            onTitleChange: ((String) -> Unit)?,
            decreaseNumMessagesHomeTab: (Int) -> Unit
        ): InboxHomeFragment {
            // The visibility callback fires with true right away, before the new fragment is
            // attached or shown.
            onScreenVisibilityChange.invoke(true)
            return InboxHomeFragment().apply {
                selectedConversationUrl = selectedFolder
                // A null folder id is stored as 0, so selectedFolderId is non-null afterwards and
                // both let blocks in onViewCreated run.
                selectedFolderId = folderId ?: 0
                this.onScreenVisibilityChange = onScreenVisibilityChange
                this.onTitleChange = onTitleChange
                onDecreaseMessages = decreaseNumMessagesHomeTab
            }
        }
    }

    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * root. The binding is kept for the whole view lifetime.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = InboxToolbarBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onDestroyView() {
        // Dropping the binding first means that any callback running during teardown sees null and
        // returns. The subscriptions are then cleared before the view is destroyed.
        binding = null
        viewDisposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // prepareUI must run first. It installs the InboxHomeAdapter that showConversations casts
        // without a safe cast, and that cast would throw if a Content state arrived before the
        // adapter existed.
        prepareUI()
        setUpBindings()

        selectedFolderId?.let {
            // The four base folder ids (INBOX, SENT, UNREAD, ARCHIVED) map to a null category. Any
            // other id is treated as a category id with an empty title, e.g. an id that matches
            // none of the four becomes Category(id, "").
            viewModel.showCategory(
                when (it) {
                    InboxResponse.Folder.INBOX, InboxResponse.Folder.SENT, InboxResponse.Folder.UNREAD, InboxResponse.Folder.ARCHIVED -> null
                    else -> InboxResponse.Category(
                        it,
                        "",
                    )
                },
            )
        }

        selectedFolderId?.let {
            // Whatever selectedFolderId holds, the selection stream is reset to the Inbox folder,
            // titled from resources, before the first load.
            viewModel.selectionEvents.onNext(
                FolderChangeEvent(
                    InboxResponse.Folder(
                        InboxResponse.Folder.INBOX,
                        getString(R.string.inbox_folder_inbox),
                    ),
                    false,
                ),
            )
        }

        // The first load starts only after the category and folder selection have been pushed to
        // the view model.
        viewModel.getConversations()
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is announced again on every resume, not only on the first display.
        binding?.toolbar?.let { announceView(it) }
    }

    override fun onPause() {
        super.onPause()
        binding?.hideTitleOverlay()
    }

    // region Navigation callbacks

    override fun onChangeTab() {
        // The qualified super call runs DeepNavigationController.Callback's own implementation
        // before the visibility callback is told that this tab is shown.
        super<DeepNavigationController.Callback>.onChangeTab()
        onScreenVisibilityChange?.invoke(true)
    }

    override fun onTabIsGoingToHide() {
        super<DeepNavigationController.Callback>.onTabIsGoingToHide()
        onScreenVisibilityChange?.invoke(false)
    }

    /**
     * Coming back from a pushed screen restores the bottom navigation and list padding, expands
     * the app bar without animation, jumps to the top and reloads from the first page.
     */
    override fun onReturnFromScreen(isRoot: Boolean, stackIsEmpty: Boolean) {
        super<DeepNavigationController.Callback>.onReturnFromScreen(isRoot, stackIsEmpty)
        setListPadding(true)
        binding?.appBar?.setExpanded(true, false)
        binding?.list?.scrollToPosition(0)
        viewModel.getConversations()
    }

    // endregion

    private fun prepareUI() {
        binding?.apply {
            toolbar.apply {
                setupToolbar()
                // Select-all stays hidden until showConversations finds conversations on a first
                // page.
                menu?.findItem(R.id.select_all)?.isVisible = false
            }
            // The adapter is created here without a search flag or click override, so row clicks
            // use the default checkConversationPattern and openConversation path.
            list.setupRecyclerView()
            connectionError.attach(viewModel, viewLifecycleOwner)
        }
    }

    private fun setUpBindings() {
        // These subscriptions are tied to the view and cleared in onDestroyView; each callback
        // goes through binding, which is null after onDestroyView.
        viewModel.editModeEvents.subscribe { isEditing ->
            binding?.let {
                handleEditModeChanges(it, isEditing)
            }
        }.addTo(viewDisposables)
        viewModel.conversationCountEvents.subscribe {
            // Search is offered only while the conversation count is above zero.
            binding?.toolbar?.menu?.findItem(R.id.search)?.isVisible = it > 0
        }.addTo(viewDisposables)

        // The loading view shows for both Loading and Waiting. The connection-error view is hidden
        // on every emission, so it reappears only when an Error state calls showError again. A
        // Content value that is not an InboxAction is ignored by the safe cast.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            binding?.loadingView?.visibleOrGone(state is ViewState.Loading || state is ViewState.Waiting)
            binding?.connectionError?.makeInvisible()

            when (state) {
                is ViewState.Content<*> -> {
                    (state.value as? InboxAction)?.let { handleState(it) }
                }
                is ViewState.Error<*> -> handleError(state.error)
                else -> Unit
            }
        }

        // Each openInbox event is consumed once. Only its first component matters: true triggers a
        // reload, and the second component is ignored.
        events.openInbox.observe(viewLifecycleOwner) { event ->
            event.consume { (shouldRefresh, _) ->
                if (shouldRefresh) viewModel.getConversations()
            }
        }
    }

    /**
     * In edit mode, select-all reads Cancel, the title shows the selected count, the close icon is
     * removed and the divider stops opening the folder selector. Outside edit mode, the title
     * shows the current folder with a ▾ (falling back to the Inbox string), the close icon returns
     * and the divider opens the folder selector again.
     */
    private fun handleEditModeChanges(binding: InboxToolbarBinding, visible: Boolean) {
        val editItem = binding.toolbar.menu?.findItem(R.id.select_all)

        if (visible) {
            editItem?.title = getString(R.string.inbox_cancel)
            updateMenuTitle(
                resources.getQuantityString(
                    R.plurals.inbox_selected,
                    viewModel.selectedCount,
                    viewModel.selectedCount,
                ),
            )
            binding.toolbar.apply {
                navigationIcon = null
                navigationContentDescription = null
            }
            binding.divider.apply {
                setOnClickListener(null)
                // The divider announces the number selected rather than a folder name while
                // editing.
                announceQuantity(viewModel.selectedCount)
            }
        } else {
            editItem?.title = getString(R.string.inbox_edit)
            updateMenuTitle(
                "${viewModel.selectionEvents.value?.folder?.title ?: getString(R.string.inbox_folder_inbox)} ▾",
            )
            binding.toolbar.apply {
                setNavigationIcon(R.drawable.inbox_close)
                setNavigationContentDescription(R.string.inbox_close_description)
            }
            binding.divider.apply {
                setSafeOnClickListener { showFolderSelector() }
                announceFolder(
                    viewModel.selectionEvents.value?.folder?.title
                        ?: getString(R.string.inbox_folder_inbox),
                )
            }
        }

        // Rebinds every row so that each one reflects the new edit state.
        binding.list.adapter?.notifyDataSetChanged()
        binding.statusText.updateSelectAllText()
        binding.statusText.visibleOrGone(visible)
        // Collapsing on scroll is allowed only outside edit mode. In edit mode only SNAP is set,
        // so the toolbar does not scroll away while the user selects rows.
        setCollapsingScrollFlags(binding.collapsingToolbar, !visible)
        // The action menu appears only when edit mode is on and the view model reports a
        // selection. In every other case it is hidden and the bottom navigation is restored.
        updateMenuOptions(binding.popUpMenu, visible)
        // Search is hidden in edit mode and shown again on leaving it, whatever the conversation
        // count.
        binding.toolbar.menu?.findItem(R.id.search)?.isVisible = !visible
        editItem?.setEditOrCancelLabel(resources, visible)
        showTitleOverlay()
    }

    /**
     * Decides which actions the current folder allows. Because && binds tighter than ||,
     * canMarkRead is UNREAD or (INBOX and all selected are unread). For example, INBOX with
     * allSelectedUnread true gives read and archive, UNREAD gives read and archive, ARCHIVED gives
     * move, SENT gives none of these, and remove is always offered.
     */
    private fun showPopUpMenu(view: PopUpMenuView) {
        viewModel.selectionEvents.value?.folder?.let { folder ->
            val canMarkRead = folder.id == InboxResponse.Folder.UNREAD ||
                    folder.id == InboxResponse.Folder.INBOX && viewModel.allSelectedUnread
            val canMarkUnread = folder.id == InboxResponse.Folder.INBOX && !viewModel.allSelectedUnread
            val canArchive = folder.id == InboxResponse.Folder.INBOX || folder.id == InboxResponse.Folder.UNREAD

            view.showPopUpOptions(
                markRead = canMarkRead,
                markUnread = canMarkUnread,
                move = folder.id == InboxResponse.Folder.ARCHIVED,
                archive = canArchive,
                remove = true,
            )
        }
        // Runs even when no folder is selected and no options were set, so the bottom navigation
        // is hidden in that case too.
        setListPadding(false)
    }

    // region Action handling

    private fun handleState(state: InboxAction) {
        when (state) {
            is InboxAction.InboxLoaded -> showConversations(state)
            is InboxAction.MarkConversationsRead -> showMarkedConversations(state)
            is InboxAction.MarkConversationsUnread -> showUnmarkedConversations(state)
            is InboxAction.ArchiveConversations -> showArchivedConversations(state)
            is InboxAction.MoveConversations -> showMovedConversations(state)
            is InboxAction.DeleteConversations -> showDeletedConversations(state)
            is InboxAction.ConversationMessageReceived -> handleNewMessage(state)
        }
    }

    // endregion

    // region Conversations management

    private fun showConversations(result: InboxAction.InboxLoaded) {
        // The pending-message count from each loaded page is published before the list is touched.
        events.pendingCount.postValue(ConsumableEvent(result.inbox.pendingMessages))
        val conversations: MutableList<SearchItem> = mutableListOf()
        // Conversations whose contact name is null or empty are dropped before display. The
        // empty-state and select-all checks further down still use the unfiltered
        // result.inbox.conversations.
        result.inbox.conversations
            .filter { !it.contact.name.isNullOrEmpty() }
            .let {
                conversations.addAll(it)
            }

        // First-page work: if no folder is selected yet, the Inbox folder from viewModel.folders
        // is selected. The "all" category is added, AllFilterItem is placed at index 0, and an
        // empty-state row is appended when the response has no conversations.
        if (isFirstPage(viewModel)) {
            if (viewModel.selectionEvents.value == null) {
                viewModel.folders.find { it.id == InboxResponse.Folder.INBOX }?.let { folder ->
                    viewModel.selectionEvents.onNext(FolderChangeEvent(folder))
                }
            }
            addCategories(result.inbox.categories)

            conversations.add(0, InboxFilterItem.AllFilterItem)

            if (result.inbox.conversations.isEmpty()) conversations.add(buildEmptyState())

            // Select-all is offered only when the response has conversations and the current
            // folder is not SENT.
            binding?.toolbar?.menu?.findItem(R.id.select_all)?.isVisible =
                result.inbox.conversations.isNotEmpty() &&
                        viewModel.selectionEvents.value?.folder?.id != InboxResponse.Folder.SENT
        }

        // A first page replaces all rows and reports the search query as the title, using an empty
        // string when there is none. Later pages are merged through onItemsChanged, and the
        // select-all label is refreshed because new rows can change whether all are selected.
        if (isFirstPage(viewModel)) {
            (binding?.list?.adapter as InboxHomeAdapter).replaceItems(conversations)
            onTitleChange?.invoke(viewModel.searchQuery.orEmpty())
        } else {
            (binding?.list?.adapter as InboxHomeAdapter).onItemsChanged(conversations)
            binding?.statusText?.updateSelectAllText()
        }
    }

    private fun handleNewMessage(state: InboxAction.ConversationMessageReceived) {
        // A known conversation is updated in place and keeps its position; only an unknown id
        // builds a new conversation, and only that path calls incrementConversationCount.
        val conversationId = state.message.conversationId ?: return
        val conversation = (binding?.list?.adapter as? InboxHomeAdapter)
            ?.findConversationById(conversationId)
            ?.apply {
                // Mutates the existing conversation object in place. For example, one with 3
                // messages and 0 unread becomes 4 messages with 1 unread and is marked unread.
                body = state.message.body
                lastMessageDate = state.message.date
                messagesCount++
                unreadMessagesCount++
                read = false
            } ?: InboxResponse.Conversation(
            conversationId,
            16,
            state.message.body,
            1,
            state.message.date,
            1,
            false,
            null,
            InboxResponse.Contact(
                conversationId,
                state.message.name ?: "?",
                true,
                state.message.avatar,
            ),
            false,
            state.message.url ?: "",
            InboxResponse.ConversationType.VENDOR,
        ).also {
            viewModel.incrementConversationCount()
        }

        // Only a PaginationItem can go into the adapter. insertConversation reports the row
        // position, and the list scrolls there so the updated conversation is visible.
        if (conversation is PaginationItem) {
            (binding?.list?.adapter as? InboxHomeAdapter)?.insertConversation(conversation) {
                binding?.list?.scrollToPosition(it)
            }
            binding?.statusText?.updateSelectAllText()
        }
    }

    /**
     * Marks the listed ids read locally, then shows a quantity string built from the id count. For
     * example, 3 ids select the plural form for 3 and format it with 3.
     */
    private fun showMarkedConversations(state: InboxAction.MarkConversationsRead) {
        (binding?.list?.adapter as? InboxHomeAdapter)?.markConversationsRead(
            state.idList,
            true,
        )
        val text = resources.getQuantityString(
            R.plurals.inbox_marked,
            state.idList.size,
            state.idList.size,
        )
        showMessage(text)
        // The pending count is published only when the action carries one.
        state.pendingMessages?.let { events.pendingCount.postValue(ConsumableEvent(it)) }
    }

    private fun showUnmarkedConversations(state: InboxAction.MarkConversationsUnread) {
        (binding?.list?.adapter as? InboxHomeAdapter)?.markConversationsRead(
            state.idList,
            false,
        )
        val text = resources.getQuantityString(
            R.plurals.inbox_unmarked,
            state.idList.size,
            state.idList.size,
        )
        showMessage(text)
        state.pendingMessages?.let { events.pendingCount.postValue(ConsumableEvent(it)) }
    }

    /**
     * Unlike delete and move, archiving does not remove rows locally; the whole list is reloaded
     * from the view model.
     */
    private fun showArchivedConversations(state: InboxAction.ArchiveConversations) {
        viewModel.getConversations()
        val text = resources.getQuantityString(
            R.plurals.inbox_archived,
            state.idList.size,
            state.idList.size,
        )
        showMessage(text)
    }

    /**
     * The adapter receives a factory for the empty-state row, used if the list empties, and a
     * callback that lowers the view model's conversation count.
     */
    private fun showDeletedConversations(state: InboxAction.DeleteConversations) {
        (binding?.list?.adapter as? InboxHomeAdapter)?.removeConversations(
            state.idList,
            { buildEmptyState() },
        ) {
            viewModel.decrementConversationCount()
        }
        val text = resources.getQuantityString(
            R.plurals.inbox_deleted,
            state.idList.size,
            state.idList.size,
        )
        showMessage(text)
    }

    private fun showMovedConversations(state: InboxAction.MoveConversations) {
        (binding?.list?.adapter as? InboxHomeAdapter)?.removeConversations(
            state.idList,
            { buildEmptyState() },
        ) {
            viewModel.decrementConversationCount()
        }
        val text = resources.getQuantityString(
            R.plurals.inbox_moved,
            state.idList.size,
            state.idList.size,
        )
        showMessage(text)
    }

    // endregion

    // region Error handling

    private fun handleError(error: Throwable) {
        // The four action errors re-show the action menu for the still-selected conversations and
        // show an error-coloured snackbar whose plural uses the failed count. A
        // GetInboxError.CauseError shows the full-screen error on the first page. On later pages
        // the loading row is replaced with a retry row instead.
        when (error) {
            is InboxError.MarkReadError -> {
                binding?.popUpMenu?.let { showPopUpMenu(it) }
                val message =
                    resources.getQuantityString(R.plurals.inbox_network_error, error.count, error.count)
                showSnackbar(message)
            }
            is InboxError.DeleteError -> {
                binding?.popUpMenu?.let { showPopUpMenu(it) }
                val message = resources.getQuantityString(R.plurals.inbox_parse_error, error.count, error.count)
                showSnackbar(message)
            }
            is InboxError.MarkUnreadError -> {
                binding?.popUpMenu?.let { showPopUpMenu(it) }
                val message = resources.getQuantityString(R.plurals.inbox_server_error, error.count, error.count)
                showSnackbar(message)
            }
            is InboxError.ArchiveError -> {
                binding?.popUpMenu?.let { showPopUpMenu(it) }
                val message = resources.getQuantityString(R.plurals.inbox_api_error, error.count, error.count)
                showSnackbar(message)
            }
            is GetInboxError.CauseError -> {
                if (isFirstPage(viewModel))
                    // On the first page there is no list worth keeping, so the connection-error
                    // view takes over. It is given false for the no-internet flag.
                    binding?.connectionError?.showError(
                        false,
                        DonutWorryTrackingFormatter().formatNativeErrorMessage(
                            false,
                            "InboxHomeFragment",
                            null,
                        ),
                    )
                else {
                    binding?.list?.let { list ->
                        (list.adapter as? Pagination)?.apply {
                            removeLoading()
                            insertRetry()
                            // Scrolls to the last row so that the retry row just inserted is in
                            // view.
                            list.scrollToPosition(itemList.lastIndex)
                        }
                    }
                }
            }
            else -> {
                // Any other error fills the connection-error view. The no-internet flag goes to
                // showError and its negation goes to the formatter, so the two always disagree.
                val isNoInternet = error is ErrorResponse.NoInternet
                val message = DonutWorryTrackingFormatter().formatNativeErrorMessage(
                    !isNoInternet,
                    "InboxHomeFragment",
                    null,
                )
                binding?.connectionError?.showError(isNoInternet, message)
            }
        }
    }

    // endregion

    private fun RecyclerView.setupRecyclerView() {
        layoutManager = LinearLayoutManager(context)
        adapter = createAdapter()
    }

    // region Listeners

    private fun createAdapter(
        isSearching: Boolean = false,
        onConversationClick: ((conversationUrl: String, num: Int) -> Unit)? = null,
    ) = InboxHomeAdapter(
        onRunPagination = {
            binding?.root?.post {
                // The work is posted to the root view, which defers it until the current callback
                // has finished. When a search dialog is visible, its view model and adapter are
                // paged; otherwise the fragment's own are paged.
                val visibleSearch = searchDialog?.takeIf { it.isVisible }
                val pagedViewModel = visibleSearch?.searchViewModel ?: viewModel
                val pagedAdapter = visibleSearch?.adapter ?: binding?.list?.adapter
                // For example, with 20 conversations loaded and a total of 45, a loading row is
                // added (if more items are expected) and the next page is requested. With 45 of 45
                // loaded, hasMoreItems is set to false. A missing total counts as 0, which stops
                // paging at once.
                val loadedCount = (pagedAdapter as? InboxHomeAdapter)?.countConversations() ?: 0
                val totalCount = (pagedViewModel as? InboxHomeViewModel)?.conversationCountEvents?.value ?: 0
                // Paging continues only while the loaded row count is below the last
                // conversationCountEvents value. Once it is reached, hasMoreItems is set to false and no
                // further page is requested.
                if (loadedCount < totalCount) {
                    // The loading row depends on hasMoreItems, but the page request below is made
                    // either way.
                    if ((pagedViewModel as? PaginationManager)?.hasMoreItems == true) {
                        (pagedAdapter as? Pagination)?.insertLoading()
                    }
                    (pagedViewModel as? InboxHomeViewModel)?.getConversations(false, visibleSearch?.searchText)
                } else {
                    (pagedViewModel as? PaginationManager)?.hasMoreItems = false
                }
            }
        },
        inboxHomeHeader = viewModel,
        onNewMessageClick = { showSendToFriend() },
        onConversationClick = onConversationClick ?: { conversationUrl, num ->
            checkConversationPattern(conversationUrl, num)
            // This default click is used unless the caller passes its own, as showSearch does.
            openConversation(conversationUrl)
        },
        onConversationLongClick = InboxHomeFragmentConversationListener(isSearching, this),
        onRetry = {
            val retried = searchDialog?.takeIf { it.isVisible }?.let { dialog ->
                (dialog.adapter as? Pagination)?.apply {
                    // Retrying in search swaps the retry row for a loading row and asks for the
                    // next page with the current search text.
                    removeRetry()
                    insertLoading()
                }
                (dialog.searchViewModel as? InboxHomeViewModel)
                    ?.getConversations(false, searchDialog?.searchText)
            }
            if (retried == null) {
                (binding?.list?.adapter as? Pagination)?.apply {
                    // Reached when no search dialog is visible, and also when the dialog's view
                    // model is not an InboxHomeViewModel, because the chain above then yields
                    // null.
                    removeRetry()
                    insertLoading()
                }
                viewModel.getConversations(false)
            }
        },
    )

    // endregion

    // region Menu options

    private fun MaterialToolbar.setupToolbar() {
        // The navigation action returns to the previous fragment through the deep navigation
        // controller.
        prepareDefault(
            null,
            { deepNavigation.goToPreviousFragment() },
            R.string.inbox_close_description,
        )
        // Search and select-all clicks are always reported as handled, even when nothing happens.
        // Other items return false so they are not consumed here.
        setSafeOnMenuItemClickListener {
            when (it.itemId) {
                R.id.search -> {
                    if (!isFirstPage(viewModel)) showSearch()
                    true
                }
                R.id.select_all -> {
                    // Toggles edit mode based on the last editModeEvents value.
                    if (!isFirstPage(viewModel)) viewModel.setEditMode(!isEditing)
                    true
                }
                else -> false
            }
        }
        binding?.let { inboxBinding ->
            inboxBinding.root.setSafeOnClickListener { showPopUpMenu(inboxBinding.popUpMenu) }

            inboxBinding.statusText.setSafeOnClickListener {
                // Select or unselect all conversations
                if (isEditing) {
                    if (isAllSelected) {
                        viewModel.clearSelection()
                    } else {
                        // Only Conversation rows are selected. Filter items, the empty state and
                        // loading rows are skipped.
                        val conversations = (inboxBinding.list.adapter as? Pagination)
                            ?.itemList
                            ?.filterIsInstance<InboxResponse.Conversation>()
                            ?: emptyList()
                        viewModel.selectConversations(conversations)
                    }

                    inboxBinding.statusText.updateSelectAllText()
                    updateMenuTitle(
                        resources.getQuantityString(
                            R.plurals.inbox_selected,
                            viewModel.selectedCount,
                            viewModel.selectedCount,
                        ),
                    )
                    // Update interface
                    inboxBinding.list.adapter?.notifyDataSetChanged()
                }
                // Update move and delete options
                updateMenuOptions(inboxBinding.popUpMenu, isEditing)
            }
        }
        setMenuDescriptions()
    }

    /**
     * False when the list has no InboxHomeAdapter.
     */
    private val isAllSelected: Boolean
        get() = (binding?.list?.adapter as? InboxHomeAdapter)?.areAllConversationsSelected() == true

    private val isEditing: Boolean
        get() = viewModel.editModeEvents.value == true

    private fun isFirstPage(pagedViewModel: InboxHomeViewModel): Boolean =
        (pagedViewModel as? PaginationManager)?.isFirstPage() == true

    private fun updateMenuOptions(view: PopUpMenuView, visible: Boolean) {
        // For example, editing with nothing selected hides the menu and restores the bottom
        // navigation, while editing with two selected shows the menu and hides the bottom
        // navigation.
        val hasElements = visible && viewModel.hasSelection
        if (hasElements) {
            showPopUpMenu(view)
        } else {
            view.gone()
        }
        setListPadding(!hasElements)
    }

    private fun PopUpMenuView.showPopUpOptions(
        markRead: Boolean,
        markUnread: Boolean,
        move: Boolean,
        archive: Boolean,
        remove: Boolean,
    ) {
        // Each item is built, then nulled by takeIf when its flag is false. filterNotNull keeps
        // the remaining items in the order read, unread, move, archive, remove.
        val items = arrayOf(
            PopUpMenuItem(
                R.drawable.ic_read,
                getString(R.string.inbox_option_read),
                getString(R.string.inbox_option_format, getString(R.string.inbox_option_of)),
            ) {
                viewModel.markSelectedRead()
                gone()
            }.takeIf { markRead },
            PopUpMenuItem(
                R.drawable.ic_unread,
                getString(R.string.inbox_option_unread),
                getString(R.string.inbox_option_format, getString(R.string.inbox_option_of_unread)),
            ) {
                viewModel.markSelectedUnread()
                gone()
            }.takeIf { markUnread },
            PopUpMenuItem(
                R.drawable.ic_move,
                getString(R.string.inbox_option_move),
                getString(R.string.inbox_option_format, getString(R.string.inbox_option_move)),
            ) {
                // The move action restores archived conversations; it is offered only in the
                // ARCHIVED folder.
                viewModel.unarchiveSelected()
                gone()
            }.takeIf { move },
            PopUpMenuItem(
                R.drawable.ic_archive,
                getString(R.string.inbox_option_archive),
                getString(R.string.inbox_option_format, getString(R.string.inbox_option_archive)),
            ) {
                viewModel.archiveSelected()
                gone()
            }.takeIf { archive },
            PopUpMenuItem(
                R.drawable.ic_remove,
                getString(R.string.inbox_option_remove),
                getString(R.string.inbox_option_format, getString(R.string.inbox_option_remove)),
            ) {
                // Remove leaves the menu open; only a confirmed deletion in the dialog hides it.
                showRemoveDialog()
            }.takeIf { remove },
        )

        setItems(items.filterNotNull())

        visible()
    }

    private fun showRemoveDialog() {
        // Nothing happens when the fragment has no context. Cancel only dismisses the dialog and
        // leaves the selection and menu as they were.
        context?.let { context ->
            val title = context.resources.getString(R.string.inbox_delete_title)
            val message = context.resources.getQuantityString(
                R.plurals.inbox_delete_message,
                viewModel.selectedCount,
                viewModel.selectedCount,
            )
            context.buildAlertDialog(
                title,
                message,
                negativeButton = AlertDialogButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                },
                positiveButton = AlertDialogButton(R.string.delete) { dialog, _ ->
                    dialog.dismiss()
                    // The deletion is requested before the menu is hidden and the bottom
                    // navigation restored; the rows are removed later, when the view model's
                    // DeleteConversations action arrives.
                    viewModel.deleteSelected()
                    binding?.popUpMenu?.gone()
                    setListPadding(true)
                },
            ).show()
        }
    }
    // endregion

    private fun TextView.updateSelectAllText() {
        // The label offers the opposite of the current state: "deselect all" when everything is
        // selected, "select all" otherwise.
        if (isAllSelected) {
            setText(R.string.inbox_deselect_all)
        } else {
            setText(R.string.inbox_select_all)
        }
    }

    /**
     * Only when the Inbox folder is selected is the list passed in mutated: an "all" category is
     * inserted at index 0 and opened in the view model.
     */
    private fun addCategories(categories: MutableList<InboxResponse.Category>) {
        if (viewModel.selectionEvents.value?.folder?.id == InboxResponse.Folder.INBOX) {
            InboxResponse.Category(
                InboxResponse.Category.ALL_ID,
                getString(R.string.inbox_category_all),
            ).let {
                categories.add(0, it)
                viewModel.openCategory(it)
            }
        }
    }

    // region Snackbar

    private fun checkConversationPattern(conversationUrl: String, num: Int) {
        // The message-count callback fires only for URLs that do not contain the inbox
        // conversation pattern string, and it passes the row's number along.
        if (!conversationUrl.contains(getString(R.string.pattern_inbox_conversation))) {
            onDecreaseMessages?.invoke(num)
        }
    }

    private fun showSnackbar(message: String) {
        // Errors use the error background colour and are attached to the activity, offset so that
        // they sit above the bottom navigation.
        activity?.customSnackbar(
            message,
            R.color.snackbar_text,
            R.color.snackbar_error_background,
        )?.showInCustomPosition(getSnackbarOffset())
    }

    private fun showMessage(message: String, fromActivity: Boolean = false) {
        if (fromActivity) {
            activity?.customSnackbar(
                message,
                R.color.snackbar_text,
                R.color.snackbar_background,
                actionColorRes = R.drawable.ic_info,
            )?.showInCustomPosition(getSnackbarOffset())
        } else {
            // By default the snackbar is built from the fragment, with the info drawable passed as
            // the action colour resource.
            customSnackbar(
                message,
                R.color.snackbar_text,
                R.color.snackbar_background,
                actionColor = R.drawable.ic_info,
            )?.showInCustomPosition(getSnackbarOffset())
        }
    }

    /**
     * The offset is the bottom navigation height plus a margin, both converted to pixels from
     * dimension resources.
     */
    private fun getSnackbarOffset(): Float =
        resources.getDimension(R.dimen.inbox_bottom_nav) +
                resources.getDimension(R.dimen.inbox_snackbar_margin)

    private fun openConversation(conversationUrl: String) {
        // The conversation is not opened here; its URL is published as a ConsumableEvent through
        // events.subtitleText.
        events.subtitleText.value = ConsumableEvent(conversationUrl)
    }

    // endregion

    private fun setListPadding(isBottomNavigationVisible: Boolean) {
        // The show or hide event is posted first, then the list's bottom margin and padding are
        // matched to it.
        if (isBottomNavigationVisible) {
            events.showBottomNavigation.postValue(ConsumableEvent(true))
        } else {
            events.hideBottomNavigation.postValue(ConsumableEvent(true))
        }
        binding?.list?.apply {
            // The bottom margin equals the bottom navigation height when it is visible and is 0
            // otherwise, so the list never sits under the bar.
            val bottomMargin = resources.getDimension(R.dimen.inbox_bottom_nav).toInt()
                .takeIf { isBottomNavigationVisible } ?: 0
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin)
            // Assigning layoutParams again triggers a relayout with the new margin.
            layoutParams = params

            // Bottom padding switches between inbox_list_padding when the navigation is visible
            // and inbox_list_padding_default when it is hidden.
            setPadding(
                0,
                0,
                0,
                resources.getDimension(R.dimen.inbox_list_padding).toInt()
                    .takeIf { isBottomNavigationVisible }
                    ?: resources.getDimension(R.dimen.inbox_list_padding_default).toInt(),
            )
        }
    }

    private fun buildEmptyState(): InboxFilterItem.DrawableFilterItem {
        // Inbox with the "all" category gives the generic title. Inbox with another category puts
        // that category's title into the folder template, or an empty string if there is none. Any
        // other folder puts the folder's own title into the same template.
        val title = when (viewModel.selectionEvents.value?.folder?.id) {
            InboxResponse.Folder.INBOX -> if (viewModel.selectedCategory?.id == InboxResponse.Category.ALL_ID) {
                getString(R.string.inbox_no_messages_title)
            } else {
                getString(
                    R.string.inbox_no_messages_title_folder,
                    viewModel.selectedCategory?.title ?: "",
                )
            }
            else -> getString(
                R.string.inbox_no_messages_title_folder,
                viewModel.selectionEvents.value?.folder?.title ?: "",
            )
        }

        val subtitle = getString(R.string.inbox_no_messages_subtitle)
        // The drawable is mutated first, so lowering its alpha to 100 of 255 (about 39%) does not
        // change other users of the same resource.
        val image = context?.drawable(R.drawable.inbox_empty)?.mutate()?.apply {
            alpha = 100
        }

        return InboxFilterItem.DrawableFilterItem(title, subtitle, image)
    }

    private fun setCollapsingScrollFlags(view: CollapsingToolbarLayout, enabled: Boolean) {
        // Flags are changed on a copy of the layout params and assigned back so that the
        // AppBarLayout applies them.
        val params = view.layoutParams as? AppBarLayout.LayoutParams
        params?.scrollFlags = if (enabled) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        } else {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        }

        view.layoutParams = params
    }

    /**
     * Resets the title to the Inbox label whatever folder id is given, passes that label to the
     * view model as the folder title and stores the id, with null becoming 0. No reload is
     * requested here.
     */
    fun setSelectedFolder(folderId: Int?) {
        updateMenuTitle("${getString(R.string.inbox_folder_inbox)} ▾")
        val id = folderId ?: 0
        viewModel.selectFolder(id, getString(R.string.inbox_folder_inbox))
        selectedFolderId = id
    }

    private fun updateMenuTitle(title: String) {
        appBarTitle(title)
        // The ▾ suffix is stripped before the accessibility announcement, so a title "X ▾" is read
        // as "X".
        binding?.divider?.announceFolder(title.replace(" ▾", ""))
    }

    private fun showFolderSelector() {
        // toSet drops items equal to an earlier one while keeping first-seen order, and the
        // currently selected folder is flagged so the sheet can mark it.
        val folders = viewModel.folders
            .map {
                SelectorItemModel(
                    id = it.id,
                    name = it.title,
                    isSelected = viewModel.selectionEvents.value?.folder?.id == it.id,
                )
            }
            .toSet()
            .toList()

        // The title changes as soon as an item is clicked, even if no matching folder is found in
        // viewModel.folders.
        SelectorBottomSheet.create(
            title = getString(R.string.inbox_folder_title),
            items = folders,
            itemClick = { item ->
                updateMenuTitle("${item.name} ▾")
                val folder = viewModel.folders.find { it.id == item.id }
                if (folder != null) {
                    // Choosing the folder already selected only updates the title. Folders other
                    // than 1 clear the category before reloading.
                    if (viewModel.selectionEvents.value?.folder?.id != folder.id) {
                        // The new folder is pushed before the category check, so the check below
                        // reads the folder just chosen.
                        viewModel.selectionEvents.onNext(FolderChangeEvent(folder))
                        if (viewModel.selectionEvents.value?.folder?.id != InboxResponse.Folder.INBOX) {
                            viewModel.clearCategory()
                        }
                        viewModel.getConversations()
                    }
                }
            },
        ).show(childFragmentManager, "inbox_folder_selector")
    }

    /**
     * A conversation picked in the dialog is published through the same subtitleText event that
     * openConversation uses.
     */
    private fun showSendToFriend() {
        SendMessageToFriendDialog.newInstance { conversationUrl ->
            events.subtitleText.value = ConsumableEvent(conversationUrl)
        }.show(
            childFragmentManager,
            SendMessageToFriendDialog::class.java.simpleName,
        )
    }

    internal fun showSearch() {
        // Opens with no initial results and a search hint. Dismissing the dialog turns edit mode
        // off.
        val dialog = SearchDialogFragment.create(
            "inbox_search",
            getString(R.string.checklist_search_hint),
            emptyList(),
            onDismissCallback = { viewModel.setEditMode(false) },
        )
        // The search adapter ignores long presses, so no conversation is added to the selection
        // from the search results.
        dialog.adapter = (
            createAdapter(true) { conversationUrl, num ->
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        // The dialog closes one second after a result is tapped. The conversation
                        // is published immediately, and the delayed dismiss runs on the main
                        // looper, independent of the fragment's lifecycle.
                        dialog.dismiss()
                    },
                    1000L,
                )
                checkConversationPattern(conversationUrl, num)
                openConversation(conversationUrl)
            }
        )
        // Opening search turns edit mode on; only the dialog's dismiss callback turns it off.
        viewModel.setEditMode(true)
        dialog.show(childFragmentManager, SearchDialogFragment::class.java.simpleName)
        // Stored only after show, so the pagination and retry callbacks treat the dialog as
        // visible from then on.
        searchDialog = dialog
    }
}
