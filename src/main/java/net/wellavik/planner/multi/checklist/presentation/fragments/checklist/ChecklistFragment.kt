package net.wellavik.planner.multi.checklist.presentation.fragments.checklist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import com.bravatec.android.lib.android.classes.SnackbarAction
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.customSnackbar
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.setSafeOnMenuItemClickListener
import com.bravatec.android.lib.android.extensions.showInCustomPosition
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.design_system.views.gpfilterbar.adapter.GPFilterBarItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import com.bravatec.android.lib.navigation.interfaces.DeepScreen
import com.bravatec.android.lib.navigation.navigation.deepnavigationcontroller.DeepNavigationController
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core_navigation.navigation_structure.interfaces.ContainerScreen
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libraries.lib_events.model.ToastConfig
import net.wellavik.libraries.lib_events.model.ToastType
import net.wellavik.planner.features.vendor_search.models.VendorSearchCategory
import net.wellavik.planner.lib.legacy.providers.LegacyFeatureProvider
import net.wellavik.planner.multi.checklist.ChecklistColors
import net.wellavik.planner.multi.checklist.ChecklistStrings
import net.wellavik.planner.multi.checklist.DimenIds
import net.wellavik.planner.multi.checklist.DrawableIds
import net.wellavik.planner.multi.checklist.LayoutIds
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.multi.checklist.databinding.ChecklistRefreshBinding
import net.wellavik.planner.multi.checklist.extensions.showVendorSearch
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.PostponementTasksFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.ChecklistAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.FilterBarHeaderItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.HeaderItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.PlaceholderItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.PostponementBannerItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.SwipeStateListener
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.TaskGroupHeaderItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.TaskSubItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child.TaskViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.ChecklistAction
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.ChecklistResult
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.ChecklistView
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.ChecklistViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.TaskFilter
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.ManageTaskFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.SearchTasksDialogFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.TaskDetailFragment
import net.wellavik.planner.ui.fragments.fullscreendialog.FullScreenDialog
import net.wellavik.planner.ui.fragments.selectors.model.SelectorItemModel
import net.wellavik.planner.ui.fragments.selectors.views.SelectorBottomSheet
import net.wellavik.planner.ui.views.fabs.models.FabItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChecklistFragment : Fragment(), DeepScreen, ContainerScreen, DeepNavigationController.Callback, ChecklistAccessibility, FullScreenDialog {

    // Views
    private val appBarLayoutHolder: AppBarLayout? get() = binding?.appBar
    /**
     * Decides whether the toolbar search item is shown; create() sets it, and it stays true if the
     * fragment is built any other way.
     */
    private var showSearch: Boolean = true
    /**
     * Set only between onCreateView and onDestroyView. Every use goes through ?. so a callback
     * that arrives after the view is destroyed does nothing.
     */
    private var binding: ChecklistRefreshBinding? = null

    // ViewModel
    private val viewModel: ChecklistView by viewModel<ChecklistViewModel>()

    // Other
    private val deepNavigationController: PlannerDeepNavigationController by inject()
    private val eventsInterface: EventsStore by inject()
    private val flagSystemManager: FeatureFlags by inject()
    private val analyticsUtils: AnalyticsUtils by inject()
    /**
     * Built on first access, so the add-task flag is read only once here. Later visibility changes
     * go through setVisible and are pushed to the host through onFabsChanged. Tapping the button
     * runs createTask.
     */
    private val fabsModel: FabItem by lazy {
        FabItem(
            DrawableIds.iconAdd,
            { createTask() },
            flagSystemManager.isAddTaskFabEnabled(),
            flagSystemManager.isAddTaskFabEnabled()
        )
    }

    /**
     * Set by the task detail screen's onTaskUpdatedListener. The next updateTaskList notifies that
     * task's row and then clears it.
     */
    private var pendingDeletedTaskId: Int? = null
    /**
     * Set to the id returned by ManageTaskFragment. The next updateTaskList marks that task
     * highlighted, gives its position to the adapter, and then clears it.
     */
    private var pendingHighlightTaskId: Int? = null
    /**
     * Set when the postponement sheet finishes. The next GroupsFiltered update scrolls to the
     * first postponed task and resets it to false.
     */
    private var scrollOnNextUpdate: Boolean = false
    private var legacyInfoProvider: LegacyFeatureProvider? = null
    private var onFabsChanged: ((FabItem) -> Unit)? = null
    private var onTitleChanged: ((String) -> Unit)? = null

    companion object {
        /**
         * The host passes in the provider and callbacks here. The provider also goes to
         * ChecklistAdapter through a call on the adapter class itself, not on any adapter instance
         * of this fragment.
         */
        fun create(
            legacyInfoProvider: LegacyFeatureProvider,
            onTitleChanged: ((title: String) -> Unit)?,
            showSearch: Boolean,
            onFabsChanged: ((fab: FabItem) -> Unit)?
        ): ChecklistFragment {
            val fragment = ChecklistFragment()
            fragment.legacyInfoProvider = legacyInfoProvider
            ChecklistAdapter.setProvider(legacyInfoProvider)
            fragment.onTitleChanged = onTitleChanged
            fragment.showSearch = showSearch
            fragment.onFabsChanged = onFabsChanged
            return fragment
        }
    }

    /**
     * Unchecked items are ignored. The item whose title equals the All label becomes a null
     * category, and any other item's title is used as the category. For example, a checked item
     * titled "Venue" calls filterByCategory("Venue"). The match is on displayed text only.
     */
    private val onFilterSelected: (GPFilterBarItem) -> Unit = { item ->
        if (item.checked) {
            val category = if (item.title == getString(ChecklistStrings.checklistHomeTabAll)) null else item.title
            viewModel.filterByCategory(category)
        }
    }

    /**
     * Tells the view model the banner is closed, then removes the banner row from the adapter
     * without waiting for a new list. If no banner row is present, indexOfFirst gives -1 and that
     * value reaches removeItem.
     */
    private val onBannerDismissed: () -> Unit = {
        viewModel.closePostponementBanner()
        val adapter = binding?.recyclerView?.adapter as? ChecklistAdapter
        adapter?.removeItem(adapter.currentItems.indexOfFirst { it is PostponementBannerItem })
    }

    /**
     * A constant, so isBackDismissible always returns true.
     */
    private val backNavigationEnabled = true

    override fun getAppBarLayout(): AppBarLayout? = appBarLayoutHolder

    override val isBackDismissible: Boolean get() = backNavigationEnabled

    /**
     * The cast gives the receiver the static type LifecycleOwner, so the name resolves to the
     * androidx extension property. Without it, this getter would call itself.
     */
    override val lifecycleScope: LifecycleCoroutineScope get() = (this as LifecycleOwner).lifecycleScope

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = ChecklistRefreshBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The binding is cleared before super so the observers and callbacks that check it see null
     * once the view is going away.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { bindViews(it, view) }
        observeViewState()
        viewModel.getAllTasks(TaskFilter.TODO)
    }

    /**
     * The refresh layout starts hidden. GroupsFiltered, TaskChanged and TaskDeleted make it
     * visible once list content arrives.
     */
    private fun bindViews(binding: ChecklistRefreshBinding, view: View) {
        setupToolbar(binding.toolbar)
        setupTaskList(view)
        binding.errorView.attach(viewModel, this)
        binding.refreshLayout.gone()
        onFabsChanged?.invoke(fabsModel)
    }

    private fun observeViewState() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. Every
        // state first sets the loading view's visibility and hides the error view, then handles
        // its own case.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            binding?.loadingView?.visibleOrGone(state is ViewState.Loading)
            binding?.errorView?.makeInvisible()
            when (state) {
                is ViewState.Loading -> {
                    // While loading, the loading view shows progress, so the swipe-refresh spinner
                    // is stopped to avoid two indicators.
                    binding?.refreshLayout?.isRefreshing = false
                    binding?.errorView?.makeInvisible()
                }
                is ViewState.Content<*> -> renderContent(state)
                is ViewState.Error<*> -> {
                    binding?.refreshLayout?.isRefreshing = false
                    renderError(state)
                }
                else -> Unit
            }
        }
    }

    /**
     * Branches on the ChecklistAction inside the Content state. Each list-changing action ends in
     * updateTaskList, and TaskChangeConfirmed opens vendor search instead of touching the list.
     */
    private fun renderContent(content: ViewState.Content<*>) {
        binding?.errorView?.makeInvisible()
        val action = content.value
        when (action) {
            is ChecklistAction.Waiting -> {
                val loadingVisibility = if (action.showLoading) View.VISIBLE else View.GONE
                val loadingView = binding?.loadingView
                // Visibility is only written when it differs from the current one, so repeated
                // Waiting states cause no extra layout passes.
                if (loadingView != null && loadingView.visibility != loadingVisibility) {
                    loadingView.visibility = loadingVisibility
                }
            }
            is ChecklistAction.GroupsFiltered -> {
                binding?.refreshLayout?.visible()
                // The action's animateItems value is passed as updateTaskList's suspendView
                // argument.
                updateTaskList(action.groups, action.animateItems)
                // The scroll runs after the adapter has the new items, so the postponed tasks just
                // added can be found.
                if (scrollOnNextUpdate) {
                    scrollToFirstPostponed()
                    scrollOnNextUpdate = false
                }
                // After every filtered update the host receives the view model's title, but only
                // when it is non-null.
                viewModel.title?.let { onTitleChanged?.invoke(it) }
            }
            is ChecklistAction.TaskChanged -> {
                binding?.refreshLayout?.visible()
                updateTaskList(action.groups)
                // The list is updated first and then animateTaskChange slides the changed row's
                // front view back into place.
                animateTaskChange(action)
            }
            is ChecklistAction.TaskChangeConfirmed -> {
                // Vendor search opens only when a task with a vendor category was marked
                // completed, not when it was unmarked, and only while the remote flag allows it.
                action.vendorCategory?.takeIf { action.completed && flagSystemManager.isVendorSearchEnabled() }?.let { category ->
                    VendorSearchCategory(
                        categoryId = category.categoryId,
                        name = category.title,
                        icon = category.iconName
                    ).showVendorSearch(
                        childFragmentManager,
                        onQueryChanged = { suggestion -> eventsInterface.subtitleText.value = ConsumableEvent(suggestion) },
                        onFilterChanged = { _, url -> eventsInterface.subtitleText.value = ConsumableEvent(url) }
                    )
                }
            }
            is ChecklistAction.TaskDeleted -> {
                // Shows the list again and applies the groups that remain after the deletion.
                binding?.refreshLayout?.visible()
                updateTaskList(action.groups)
            }
            is ChecklistAction.TasksFilteredByCategory -> updateTaskList(action.groups)
        }
    }

    /**
     * Task change and delete failures only raise a toast and leave the list on screen. Any other
     * error fills the full error view.
     */
    private fun renderError(error: ViewState.Error<out Throwable>) {
        val throwable = error.error
        when {
            throwable is ChecklistResult.NotChanged -> showErrorMessage(ChecklistStrings.checklistErrorTaskNotChanged)
            throwable is ChecklistResult.NotDeleted -> showErrorMessage(ChecklistStrings.checklistErrorTaskNotDeleted)
            else -> {
                // The no-internet case is detected from the error type. Its negation is the
                // formatter's first argument, and the formatter output is passed to the error view
                // as tracking info.
                val isNoInternet = error.error is ErrorResponse.NoInternet
                val errorMessage = DonutWorryTrackingFormatter()
                    .formatNativeErrorMessage(!isNoInternet, "ChecklistFragment", null)
                binding?.errorView?.showError(
                    isConnectionLost = isNoInternet,
                    trackingInfo = errorMessage
                )
            }
        }
    }

    /**
     * Shows a custom toast by posting a one-time event to the shared events store instead of using
     * a Toast directly.
     */
    private fun showErrorMessage(titleResId: Int) {
        eventsInterface.toastConfig.value = ConsumableEvent(
            ToastConfig(
                type = ToastType.CUSTOM,
                iconResId = 0,
                contentColor = ChecklistColors.toastIconError,
                backgroundColor = ChecklistColors.toastBackground,
                message = getString(titleResId)
            )
        )
    }

    /**
     * Sets up the list and its adapter callbacks, and wires pull-to-refresh to a reload.
     */
    private fun setupTaskList(view: View) {
        val list = binding?.recyclerView
        list?.apply {
            // The list's own size does not depend on its contents.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(view.context)
            // The adapter callbacks map user gestures to view model calls. A tap opens the detail
            // screen, the check box sets the status, swiping right marks the task done, and
            // swiping left starts an undoable delete through the snackbar. URL requests are posted
            // as subtitleText events, the same channel vendor search uses.
            adapter = ChecklistAdapter(
                onTaskClickedAction = { taskId ->
                    viewModel.trackClick(
                        "Checklist",
                        getString(ChecklistStrings.trackChecklistHomeTaskDetail)
                    )
                    openTaskDetail(taskId)
                },
                onCheckClickedAction = { taskId, completed ->
                    if (completed) {
                        // A completion click is tracked only when the task is marked done;
                        // unmarking still updates the status without tracking.
                        viewModel.trackClick(
                            "PlanningToolsAuthed",
                            getString(ChecklistStrings.trackChecklistHomeItemCompleted)
                        )
                    }
                    viewModel.updateTaskStatus(taskId, completed)
                },
                onTaskSwipedRightAction = { taskId, _ ->
                    viewModel.trackSwipe(getString(ChecklistStrings.trackChecklistHomeItemCompletedSwipe))
                    viewModel.updateTaskStatus(taskId, true)
                },
                onTaskSwipedLeftAction = { taskId, _ ->
                    viewModel.trackSwipe(getString(ChecklistStrings.trackChecklistHomeItemDeleted))
                    showSnackbarFor(taskId)
                },
                requestOpenUrlAction = { url ->
                    eventsInterface.subtitleText.value = ConsumableEvent(url)
                },
                refreshLayout = binding?.refreshLayout
            )
        }

        binding?.refreshLayout?.apply {
            setColorSchemeColors(-1)
            // The refresh indicator color is read from the color resource through the layout's
            // context.
            setColorSchemeColors(
                context.color(ChecklistColors.refreshIndicator)
            )
            // A pull sets the view model's isLoading flag and reloads all tasks without item
            // animation.
            setOnRefreshListener {
                viewModel.isLoading = true
                viewModel.getAllTasks(animateItems = false)
            }
        }
    }

    /**
     * The back action returns to the previous screen and hides the FAB. Tapping the title scrolls
     * the list to the top.
     */
    private fun setupToolbar(toolbar: MaterialToolbar) {
        toolbar.prepareDefault(
            getString(ChecklistStrings.checklistTitle),
            {
                deepNavigationController.goToPreviousFragment()
                fabsModel.setVisible(false)
                onFabsChanged?.invoke(fabsModel)
            },
            onTitleClick = {
                binding?.recyclerView?.scrollToPosition(0)
            }
        )
        // The search action is offered only when the host asks for it.
        toolbar.inflateMenu(LayoutIds.checklistToolbarMenu)
        toolbar.menu.findItem(ViewIds.searchMenuItem).isVisible = showSearch

        // The add-task menu item shows only when the add-task FAB flag is off, so the menu item
        // and the FAB are never offered together.
        toolbar.menu.findItem(ViewIds.addTaskMenuItem).isVisible = !flagSystemManager.isAddTaskFabEnabled()

        toolbar.setSafeOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                ViewIds.searchMenuItem -> {
                    // Search gets every task from all current groups. It opens only when there is
                    // at least one task, and budget display is off when no provider was given.
                    val items = viewModel.groups.flatMap { it.taskGroup.items.toList() }
                    if (items.isNotEmpty()) showSearchTasks(items, legacyInfoProvider?.isFeatureEnabled() ?: false)
                    // The click is reported as handled even when search did not open because the
                    // list was empty.
                    true
                }
                ViewIds.addTaskMenuItem -> {
                    createTask()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * The sheet's completion callback sets scrollOnNextUpdate before reloading. The GroupsFiltered
     * state that follows then scrolls to the first postponed task.
     */
    private fun openAddPostponementTasks() {
        PostponementTasksFragment.newInstance {
            scrollOnNextUpdate = true
            viewModel.getAllTasks(animateItems = true)
        }.show(
            childFragmentManager,
            PostponementTasksFragment::class.java.simpleName
        )
    }

    /**
     * The new_task event is tracked only while the fragment is attached to a context. On a result,
     * the new task id is kept for highlighting, a success toast is posted and tasks are reloaded;
     * the highlight is applied in the next updateTaskList.
     */
    private fun createTask() {
        context?.let {
            analyticsUtils.track("new_task")
        }
        val screenName = getString(ChecklistStrings.trackChecklistHomeCreateTask)
        viewModel.trackClick("PlanningToolsAuthed", screenName)
        ManageTaskFragment.newInstance(null).also {
            it.setResultListener { taskId ->
                pendingHighlightTaskId = taskId
                eventsInterface.toastConfig.value = ConsumableEvent(
                    ToastConfig(
                        type = ToastType.CUSTOM,
                        iconResId = DrawableIds.iconCheck,
                        contentColor = ChecklistColors.accentSuccess,
                        backgroundColor = ChecklistColors.toastBackground,
                        message = getString(ChecklistStrings.checklistTaskCreated)
                    )
                )
                viewModel.getAllTasks()
            }
        }.show(childFragmentManager, ManageTaskFragment::class.java.simpleName)
    }

    /**
     * Opens the detail screen as a deep screen. Its title changes are forwarded to the host, and
     * its listeners handle each way of leaving it.
     */
    private fun openTaskDetail(taskId: Int) {
        TaskDetailFragment.newInstance(taskId) { onTitleChanged?.invoke(it) }
            .also {
                // Leaving through back returns to the previous screen and shows an item-not-found
                // toast.
                it.onBackListener = {
                    deepNavigationController.goToPreviousFragment()
                    eventsInterface.toastConfig.value = ConsumableEvent(
                        ToastConfig(
                            type = ToastType.CUSTOM,
                            iconResId = 0,
                            contentColor = ChecklistColors.toastIconError,
                            backgroundColor = ChecklistColors.toastBackground,
                            message = getString(ChecklistStrings.checklistErrorItemNotFound)
                        )
                    )
                }
                // Refreshes the row at the given position, posts a task-deleted toast and reloads
                // the tasks.
                it.onDismissListener = { position ->
                    (binding?.recyclerView?.adapter as? ChecklistAdapter)?.notifyItemChanged(position)
                    eventsInterface.toastConfig.value = ConsumableEvent(
                        ToastConfig(
                            type = ToastType.CUSTOM,
                            iconResId = DrawableIds.iconCheck,
                            contentColor = ChecklistColors.accentSuccess,
                            backgroundColor = ChecklistColors.toastBackground,
                            message = getString(ChecklistStrings.checklistTaskDeleted)
                        )
                    )
                    viewModel.getAllTasks()
                }
                // The id is stored so the next updateTaskList, started by the reload here,
                // notifies that task's row.
                it.onTaskUpdatedListener = { position, deletedTaskId ->
                    pendingDeletedTaskId = deletedTaskId
                    (binding?.recyclerView?.adapter as? ChecklistAdapter)?.notifyItemChanged(position)
                    viewModel.getAllTasks()
                }
                // The position is computed from the current adapter items before the screen is
                // added. It is -1 when the task is not in the visible list.
                it.taskPosition = findTaskPosition(taskId)
            }
            .also { deepNavigationController.addDeepScreen(it, tag = "TASK_DETAIL_FRAGMENT") }
    }

    /**
     * Applying changes in search reloads the tasks, and picking a task opens its detail screen.
     */
    private fun showSearchTasks(items: List<TaskItem>, showBudget: Boolean) {
        val dialog = SearchTasksDialogFragment.create(items, showBudget)
        dialog.setOnApplyCallback { viewModel.reloadTasks() }
        dialog.setOnTaskSelectedCallback { taskId -> openTaskDetail(taskId) }
        dialog.show(childFragmentManager, SearchTasksDialogFragment::class.java.simpleName)
    }

    /**
     * Each option's id is its TaskFilter ordinal, so the clicked id maps back to the filter. The
     * option matching the current filter is shown as selected.
     */
    private fun showTaskStatusSelectorDialog() {
        SelectorBottomSheet.create(
            title = getString(ChecklistStrings.checklistTaskTypeSelectorTitle),
            items = listOf(
                SelectorItemModel(
                    id = TaskFilter.TODO.ordinal,
                    name = getString(ChecklistStrings.checklistHomeTabTodo),
                    isSelected = viewModel.taskFilter.value == TaskFilter.TODO
                ),
                SelectorItemModel(
                    id = TaskFilter.DONE.ordinal,
                    name = getString(ChecklistStrings.checklistHomeTabDone),
                    isSelected = viewModel.taskFilter.value == TaskFilter.DONE
                ),
                SelectorItemModel(
                    id = TaskFilter.ALL.ordinal,
                    name = getString(ChecklistStrings.checklistHomeTabAll),
                    isSelected = viewModel.taskFilter.value == TaskFilter.ALL
                )
            ),
            itemClick = { item ->
                when (item.id) {
                    // Each option applies the status filter in the view model first and then
                    // tracks the tab click.
                    TaskFilter.TODO.ordinal -> {
                        viewModel.filterTasksByStatus(TaskFilter.TODO)
                        viewModel.trackClick(
                            "Checklist",
                            getString(ChecklistStrings.trackChecklistHomeTabTodo)
                        )
                    }
                    TaskFilter.DONE.ordinal -> {
                        viewModel.filterTasksByStatus(TaskFilter.DONE)
                        viewModel.trackClick(
                            "Checklist",
                            getString(ChecklistStrings.trackChecklistHomeTabDone)
                        )
                    }
                    TaskFilter.ALL.ordinal -> {
                        viewModel.filterTasksByStatus(TaskFilter.ALL)
                        viewModel.trackClick(
                            "Checklist",
                            getString(ChecklistStrings.trackChecklistHomeTabAll)
                        )
                    }
                }
            }
        ).show(
            childFragmentManager,
            "checklist_task_status_selector"
        )
    }

    /**
     * Returns the FlexibleAdapter global position of the task's row, or -1 when there is no
     * adapter or no row with that task id.
     */
    private fun findTaskPosition(taskId: Int): Int {
        val adapter = binding?.recyclerView?.adapter as? FlexibleAdapter<*> ?: return -1
        val index = adapter.currentItems
            .filterIsInstance<TaskSubItem>()
            .find { it.taskItem?.taskId == taskId }
        return index?.let {
            adapter.getGlobalPositionOf(it)
        } ?: -1
    }

    /**
     * Runs only when the filter is ALL, the changed row is on screen, and its front view is still
     * shifted sideways. The view is slid back to 0 over 400 ms.
     */
    private fun animateTaskChange(action: ChecklistAction.TaskChanged) {
        val adapter = binding?.recyclerView?.adapter as? FlexibleAdapter<*> ?: return
        val subItem = adapter.currentItems
            .filterIsInstance<TaskSubItem>()
            .find { it.taskItem?.taskId == action.taskId }
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, and in that
        // case nothing is animated.
        val holder = adapter.recyclerView?.findViewHolderForAdapterPosition(
            adapter.getGlobalPositionOf(subItem)
        ) as? TaskViewHolder
        val frontLayout = holder?.frontView
        if (frontLayout != null && viewModel.taskFilter.value == TaskFilter.ALL) {
            val translationX = frontLayout.translationX
            if (translationX != 0f) {
                val animator = ObjectAnimator.ofFloat(frontLayout, "translationX", translationX, 0f)
                animator.duration = 400
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // After the slide, the whole list is rebound so every row reflects the new
                        // data.
                        binding?.recyclerView?.adapter?.notifyDataSetChanged()
                    }
                })
                animator.start()
            }
        }
    }

    /**
     * Stops both progress indicators, applies any pending delete or highlight against the incoming
     * groups, builds the full row list and passes it to the adapter. Pending positions are
     * computed from the new groups, not from the adapter's current items.
     */
    private fun updateTaskList(items: List<TaskGroupHeaderItem>, suspendView: Boolean = true) {
        binding?.refreshLayout?.isRefreshing = false
        binding?.loadingView?.gone()

        // The row at the task's position in the new list is notified on the current adapter before
        // updateItems replaces the items.
        pendingDeletedTaskId?.let { deletedTaskId ->
            (binding?.recyclerView?.adapter as? ChecklistAdapter)?.notifyItemChanged(
                findTaskPositionIn(items, deletedTaskId)
            )
            pendingDeletedTaskId = null
        }

        pendingHighlightTaskId?.let { highlightTaskId ->
            (binding?.recyclerView?.adapter as? ChecklistAdapter)?.setPendingPosition(
                findTaskPositionIn(items, highlightTaskId)
            )

            // The highlight flag is set on the TaskItem itself before the groups reach the
            // adapter, so the rebuilt row can pick it up.
            findTaskById(items, highlightTaskId)?.highlight = true
            pendingHighlightTaskId = null
        }

        // listOfNotNull drops the banner when there is none and the placeholder when groups exist.
        // With two groups and no banner the list is header, filter bar, group 1, group 2.
        val updatedList = listOfNotNull<IFlexible<*>>(
            HeaderItem(
                header = viewModel.header
            ),
            FilterBarHeaderItem(
                filterList = viewModel.categoryNames,
                selectedFilter = viewModel.selectedCategory,
                onFilterChange = onFilterSelected,
                selectedTaskStatusFilter = viewModel.taskFilter,
                onClearFilters = { showTaskStatusSelectorDialog() }
            ),
            viewModel.postponementBanner?.let {
                PostponementBannerItem(it, { openAddPostponementTasks() }, onBannerDismissed)
            },
            if (items.isEmpty()) PlaceholderItem() else null,
            *items.toTypedArray()
        )
        (binding?.recyclerView?.adapter as? ChecklistAdapter)?.updateItems(updatedList, suspendView)
    }

    /**
     * Returns the first task with a matching id across all groups, or null when none matches.
     */
    private fun findTaskById(items: List<TaskGroupHeaderItem>, taskId: Int): TaskItem? {
        items.forEach { group ->
            group.taskGroup.items.forEach { task ->
                if (task.taskId == taskId) return task
            }
        }
        return null
    }

    // Each group header and each of its tasks count as one position, after the header, the
    // filter bar and the optional postponement banner rows
    private fun findTaskPositionIn(items: List<TaskGroupHeaderItem>, taskId: Int?): Int {
        // Example: with a banner the count starts at 2, the first group header takes 3 and its
        // first task returns 4. Without a banner that task returns 3. A null taskId walks every
        // group and returns -1.
        var position = if (viewModel.postponementBanner != null) 2 else 1
        items.forEach { group ->
            position++
            group.taskGroup.items.forEach { task ->
                position++
                if (taskId != null && task.taskId == taskId) return position
            }
        }
        return -1
    }

    /**
     * The task is marked removed at once, but the delete is only committed when the snackbar
     * closes without its action. Undo sets the adapter's swipe state, tracks the click and
     * restores the task.
     */
    private fun showSnackbarFor(taskId: Int) {
        viewModel.markTaskRemoved(taskId)
        activity?.let {
            val message = getString(ChecklistStrings.checklistTaskDeleted)
            val iconColor = ChecklistColors.accentSuccess
            it.customSnackbar(
                title = message,
                actionColorRes = iconColor,
                action = SnackbarAction(ChecklistStrings.checklistUndo) {
                    (binding?.recyclerView?.adapter as? SwipeStateListener)?.let { listener ->
                        listener.setAction(SwipeStateListener.SwipeAction.UNDO)
                        // Also flags a pending scroll on the adapter so it can act once the
                        // restored row returns.
                        listener.setScrollPending(true)
                    }
                    viewModel.trackClick(
                        "Checklist",
                        getString(ChecklistStrings.trackChecklistHomeUndoDeleted)
                    )
                    viewModel.restoreTask(taskId)
                },
                callback = snackbarCallback,
                duration = 0
            )?.also { snackbar ->
                snackbar.setBackgroundTint(snackbar.context.color(ChecklistColors.snackbarBackground))
                snackbar.setActionTextColor(snackbar.context.color(iconColor))
                snackbar.addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(snackbar: Snackbar, event: Int) {
                        // DISMISS_EVENT_ACTION means the undo action was tapped. A timeout, a
                        // swipe or replacement by another snackbar all commit the delete.
                        if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
                            viewModel.deleteTask(taskId)
                        }
                    }
                })
                // Shown above the bottom by the combined offset from snackbarBottomOffset.
                snackbar.showInCustomPosition(snackbarBottomOffset())
            }
        }
    }

    /**
     * One callback instance is created lazily and passed to every snackbar. It reports shown and
     * dismissed through the events store; postValue delivers on the main thread.
     */
    private val snackbarCallback: Snackbar.Callback by lazy {
        object : Snackbar.Callback() {
            override fun onShown(snackbar: Snackbar) {
                super.onShown(snackbar)
                eventsInterface.isSnackbarShown.postValue(ConsumableEvent(true))
            }

            override fun onDismissed(snackbar: Snackbar, event: Int) {
                super.onDismissed(snackbar, event)
                eventsInterface.isSnackbarDismissed.postValue(ConsumableEvent(true))
            }
        }
    }

    /**
     * Adds two dimension resources, both already in pixels, to get the snackbar's distance from
     * the bottom.
     */
    private fun snackbarBottomOffset(): Float = resources.getDimension(DimenIds.snackbarBaseOffset) +
        resources.getDimension(DimenIds.snackbarExtraOffset)

    /**
     * Finds the first task row whose task is postponed and scrolls it to the top with offset 0. No
     * scroll happens when the position is negative.
     */
    private fun scrollToFirstPostponed() {
        val adapter = binding?.recyclerView?.adapter as? FlexibleAdapter<*> ?: return
        val item = adapter.currentItems.firstOrNull { it is TaskSubItem && (it.taskItem?.isPostponed == true) }
        val index = adapter.getGlobalPositionOf(item)
        if (index >= 0) {
            val layoutMgr = adapter.recyclerView.layoutManager as? LinearLayoutManager
            layoutMgr?.scrollToPositionWithOffset(index, 0)
        }
    }

    /**
     * Switching to this tab shows the FAB again according to the flag and tells the host.
     */
    override fun onChangeTab() {
        super.onChangeTab()
        fabsModel.setVisible(flagSystemManager.isAddTaskFabEnabled())
        onFabsChanged?.invoke(fabsModel)
    }

    /**
     * The FAB is hidden before a deep screen such as task detail covers this one.
     */
    override fun onIsGoingToAddDeepScreen() {
        fabsModel.setVisible(false)
        onFabsChanged?.invoke(fabsModel)
    }

    /**
     * The FAB is hidden when this screen leaves the navigation stack.
     */
    override fun onIsGoingToBeRemovedFromStack() {
        super.onIsGoingToBeRemovedFromStack()
        fabsModel.setVisible(false)
        onFabsChanged?.invoke(fabsModel)
    }

    override fun onResume() {
        super.onResume()
        // Re-announces the toolbar title for accessibility each time the screen resumes.
        binding?.toolbar?.playAccessibilityTitleForm()
    }

    override fun onReturnFromScreen(isRoot: Boolean, hasAddedScreen: Boolean) {
        super.onReturnFromScreen(isRoot, hasAddedScreen)
        // Posts a returned-from-screen event, then restores FAB visibility from the flag.
        eventsInterface.isReturnedFromScreen.postValue(ConsumableEvent(true))
        fabsModel.setVisible(flagSystemManager.isAddTaskFabEnabled())
        onFabsChanged?.invoke(fabsModel)
    }

    /**
     * The FAB is hidden while the tab is going away, matching what onChangeTab shows again.
     */
    override fun onTabIsGoingToHide() {
        super.onTabIsGoingToHide()
        fabsModel.setVisible(false)
        onFabsChanged?.invoke(fabsModel)
    }
}
