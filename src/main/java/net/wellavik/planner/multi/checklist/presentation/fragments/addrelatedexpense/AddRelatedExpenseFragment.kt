/*
 * Full-screen dialog that lists expenses so the user can pick one to relate, or follow a link to
 * create a new one. The view model loads the list. Each observed state toggles the loading view,
 * and Content states fill the header, title and adapter. Every exit path goes through
 * dismissWithResult: a row click passes the expense id to the host's onItemSelected callback,
 * while the navigation icon and the new-expense link dismiss without an id. Callers create it with
 * create() and set both listeners through the setters.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.visible
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.base.classes.ViewState
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import net.wellavik.planner.multi.checklist.databinding.ChecklistActivityBinding
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.AddRelatedExpenseAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.viewmodel.ExpenseErrorState
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.viewmodel.ExpenseListViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.viewmodel.ExpenseState
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.viewmodel.ExpenseViewModelContract
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddRelatedExpenseFragment : BaseFullScreenDialogFragment(), AddRelatedExpenseAccessibility {

    private var onItemSelected: ((expenseId: Int) -> Unit)? = null
    private var onNewExpenseClick: (() -> Unit)? = null
    /**
     * isBackDismissible returns this, and nothing in this class sets it, so it stays false.
     */
    private var swipeDismissible: Boolean = false

    /**
     * Overrides the interface property and is nulled in onDestroyView, so accessibility and state
     * code that runs late finds no views to touch.
     */
    override var viewBinding: ChecklistActivityBinding? = null
    private val viewModel: ExpenseViewModelContract by viewModel<ExpenseListViewModel>()
    private val expenseAdapter: AddRelatedExpenseAdapter by inject()
    override fun getAppBarLayout(): AppBarLayout? = viewBinding?.appBarLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class's returned view is ignored; the binding root becomes the dialog content.
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = ChecklistActivityBinding.inflate(inflater, container, false)

        return viewBinding?.root
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    override val lifecycleCoroutineScope: LifecycleCoroutineScope
        get() = lifecycleScope

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the title is announced again when the dialog comes back; the tag
        // check stops a second title view.
        playAccessibilityTitleForm()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.setupViews()
        observeViewState()
        viewModel.loadExpenseList()
    }

    override val isBackDismissible: Boolean
        get() = swipeDismissible

    private fun ChecklistActivityBinding.setupViews() {
        toolbar.prepareDefault(
            onNavigationClick = {
                dismissWithResult()
            },
        )
        includedHeader.tvRelatedExpenseHeaderNewExpense.setSafeOnClickListener {
            // The new-expense callback runs before the dialog closes, with no expense id passed.
            onNewExpenseClick?.invoke()
            dismissWithResult()
        }
        recyclerView.setupRecyclerView(expenseAdapter)
    }

    private fun RecyclerView.setupRecyclerView(expenseAdapter: AddRelatedExpenseAdapter) {
        setHasFixedSize(true)
        layoutManager = SmoothScrollLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Tapping a row closes the dialog and hands that row's id to onItemSelected.
        expenseAdapter.onExpenseClick = { expenseId ->
            dismissWithResult(expenseId)
        }
        adapter = expenseAdapter
    }

    private fun observeViewState() {
        // For every state, the loading view shows only for Loading and the connection error view
        // is hidden; states that are neither Content nor Error change nothing else.
        viewModel.viewState.observe(this) { viewState ->
            viewBinding?.apply {
                loadingView.visibleOrGone(viewState is ViewState.Loading)
                connectionErrorView.gone()
            }
            when {
                viewState is ViewState.Content<*> -> showContent(viewState)
                viewState is ViewState.Error<*> -> showError(viewState)
            }
        }
    }

    private fun showError(viewState: ViewState.Error<*>) {
        val error = viewState.error
        if (error is ExpenseErrorState.NotFound) {
            // NO OP
        }
    }

    private fun showContent(viewState: ViewState.Content<*>) {
        viewBinding?.bottomContainer?.visible()
        // Only ExpensesReceived is bound; any other content value leaves just the bottom container
        // made visible.
        when (val content = viewState.value) {
            is ExpenseState.ExpensesReceived -> bindContent(content)
        }
    }

    private fun bindContent(content: ExpenseState.ExpensesReceived) {
        // The app bar gets header.subtitle, while subtitleText, the view that receives
        // accessibility focus, gets header.title.
        appBarTitle(content.header.subtitle)
        viewBinding?.apply {
            includedHeader.apply {
                subtitleText.text = content.header.title
                tvRelatedExpenseHeaderNewExpense.text = content.header.linkTitle
            }
            // An empty category list hides the list, but the adapter below still gets the empty
            // list, so no old rows stay.
            recyclerView.visibleOrGone(content.categories.isNotEmpty())
        }
        expenseAdapter.updateExpenses(content.categories)
    }

    /**
     * dismissWithResult(5) calls onItemSelected(5) and then dismisses; with the default null, only
     * dismiss runs.
     */
    private fun dismissWithResult(expenseId: Int? = null) {
        expenseId?.let {
            onItemSelected?.invoke(it)
        }
        dismiss()
    }

    fun setOnItemSelectedListener(onItemSelected: ((expenseId: Int) -> Unit)?) {
        this.onItemSelected = onItemSelected
    }

    fun setOnNewExpenseClickListener(onNewExpenseClick: (() -> Unit)?) {
        this.onNewExpenseClick = onNewExpenseClick
    }

    companion object {
        /**
         * Takes no arguments; the listeners are attached afterwards through the two setters.
         */
        fun create(): AddRelatedExpenseFragment =
            AddRelatedExpenseFragment()
    }
}
