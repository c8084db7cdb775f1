/*
 * Shows a search dialog over a list of checklist tasks and reports the user's choice back to its
 * host. Text typed into the search field is passed to the view model, and each TasksLoaded state
 * it emits refills the injected adapter. Checkbox toggles go back to the view model. Row taps and
 * the search icon both end in finishWithSelection, which tells the host about changes, dismisses,
 * and reports any chosen row. The task list has to be filled before the view model is first read,
 * because it is the view model's construction parameter.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.showKeyboard
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.features.vendor_search.models.VendorSearchCategory
import net.wellavik.planner.multi.checklist.R
import net.wellavik.planner.multi.checklist.databinding.ChecklistSearchBinding
import net.wellavik.planner.multi.checklist.extensions.showVendorSearch
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem
import net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.adapter.SearchTasksAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.model.SearchTasksState
import net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.viewmodel.SearchTasksContract
import net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.viewmodel.SearchTasksViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SearchTasksDialogFragment : DialogFragment() {

    companion object {
        /**
         * Adds the given tasks to the fragment's own list and sets the adapter's category mode.
         * Both are held only in memory, not in the fragment's arguments, so the view model
         * receives these tasks when it is first created.
         */
        fun create(tasks: List<TaskItem>, categoryMode: Boolean): SearchTasksDialogFragment {
            return SearchTasksDialogFragment().apply {
                this.tasks.addAll(tasks)
                adapter.categoryMode = categoryMode
            }
        }
    }

    // region Views
    private var binding: ChecklistSearchBinding? = null
    // endregion

    // region Listeners
    private var onTaskSelectedCallback: ((Int) -> Unit)? = null
    /**
     * The callback receives the adapter position of the tapped row and runs after the dialog has
     * been dismissed.
     */
    fun setOnTaskSelectedCallback(callback: ((Int) -> Unit)?) {
        onTaskSelectedCallback = callback
    }

    /**
     * Runs only when the view model reports a changed task, and always before the dialog is
     * dismissed.
     */
    private var onApplyCallback: (() -> Unit)? = null
    fun setOnApplyCallback(callback: (() -> Unit)?) {
        onApplyCallback = callback
    }
    // endregion

    // region Dependencies
    private val viewModel: SearchTasksContract by viewModel<SearchTasksViewModel>(parameters = { parametersOf(tasks) })
    private val adapter: SearchTasksAdapter by inject()
    val flagSystemManager: FeatureFlags by inject()
    private val eventsManager: EventsStore by inject()
    /**
     * Created on first access, which create triggers before the view model reads it.
     */
    private val tasks by lazy {
        mutableListOf<TaskItem>()
    }
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it applies when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.SearchTasksDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.checklist_search, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding with the view. Every later binding use is null-safe, so keyboard
        // calls after this do nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ChecklistSearchBinding.bind(view)
        setupViews()
        observeViewState()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, so the keyboard is visible only while the dialog is in the
        // foreground.
        showKeyboard()
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }
    // endregion

    // region Functions
    private fun setupViews() {
        binding?.searchIcon?.setSafeOnClickListener {
            finishWithSelection()
        }
        binding?.searchEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-empty text starts a search, while empty text clears the list instead of
                // searching. For example, deleting the last character empties the results.
                sequence.toString().takeIf { it.isNotEmpty() }?.let { viewModel.searchTasks(it) } ?: adapter.clear()
            }
        })
        binding?.recyclerView?.apply {
            // The listeners are set on the injected adapter before it is attached to the
            // RecyclerView.
            this@SearchTasksDialogFragment.adapter.apply {
                checkListener = { taskItem ->
                    viewModel.changeTaskStatus(taskItem)
                }
                itemClickListener = { position ->
                    finishWithSelection(position)
                }
            }
            this.adapter = this@SearchTasksDialogFragment.adapter
        }
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Hides the keyboard as soon as the user starts dragging the list, but not on
                // fling or settle states.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        })
    }

    /**
     * The order of steps matters: the change notification comes first, then dismissal, then the
     * selection, so the host sees updated tasks before it handles the chosen row.
     */
    private fun finishWithSelection(position: Int? = null) {
        hideKeyboard()
        if (viewModel.hasTaskChanged()) {
            onApplyCallback?.invoke()
        }
        dismiss()
        // The position is null when the search icon was tapped, so no selection is reported in
        // that case.
        position?.let { onTaskSelectedCallback?.invoke(it) }
    }

    private fun observeViewState() {
        // Observes with the fragment as lifecycle owner. Loading, error and other non-Content
        // states are ignored.
        viewModel.getViewState().observe(this) {
            if (it is ViewState.Content<*>) {
                renderState(it)
            }
        }
    }

    /**
     * Dispatches on the state type: TasksLoaded replaces the adapter items, and CategorySelected
     * may open vendor search in the child fragment manager, whose query and filter changes are
     * posted as consumable subtitle events.
     */
    private fun renderState(content: ViewState.Content<*>) {
        val state = content.value
        when (state) {
            is SearchTasksState.TasksLoaded -> adapter.replaceItems(state.tasks)
            is SearchTasksState.CategorySelected -> {
                // Vendor search opens only for a selected item that carries a category.
                // Deselecting, an item without a category, or vendor search switched off does nothing.
                state.category?.takeIf { state.selected && flagSystemManager.vendorSearchFlag() }?.let { category ->
                    VendorSearchCategory(category.categoryId, category.title, category.iconName, category.url)
                        .showVendorSearch(
                            childFragmentManager,
                            onQueryChanged = { eventsManager.subtitleText.value = ConsumableEvent(it) },
                            onFilterChanged = { _, url ->
                                eventsManager.subtitleText.value = ConsumableEvent(url)
                            }
                        )
                }
            }
        }
        if (state is SearchTasksState.TasksLoaded) {
            adapter.replaceItems(state.tasks)
        }
    }

    private fun showKeyboard() {
        binding?.searchEditText?.let { editText ->
            context?.showKeyboard(editText)
        }
    }

    private fun hideKeyboard() {
        binding?.searchEditText?.let { view ->
            context?.hideKeyboard(view)
        }
    }
    // endregion
}
