/*
 * Dialog fragment where a new expense is entered with a category, a description and an estimated
 * cost. The binding exists from onCreateView until onDestroyView. onViewCreated starts observing
 * the view model, wires the form and requests categories. View states drive the loading indicator,
 * field errors, the category picker and the result callbacks, which fire once a Budget arrives.
 * The accessibility setup from the interface runs on every resume, using this fragment's view and
 * lifecycleScope.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.classes.AlertDialogItems
import com.bravatec.android.lib.android.extensions.buildAlertDialog
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ViewState
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import net.wellavik.planner.multi.checklist.ChecklistStrings
import net.wellavik.planner.multi.checklist.IncludedHeaderBinding
import net.wellavik.planner.multi.checklist.databinding.ChecklistFragmentBinding
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model.ExpenseAction
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model.Budget
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model.ExpenseCategory
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model.ExpenseError
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.viewmodel.AddExpenseViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.viewmodel.AddExpenseView
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddNewExpenseDialog : DialogFragment(), AddNewExpenseAccessibility {

    /**
     * Null outside the view lifecycle; every access goes through ?. so late calls do nothing.
     */
    private var binding: ChecklistFragmentBinding? = null

    private val viewModel: AddExpenseView by viewModel<AddExpenseViewModel>()

    /**
     * Callbacks are held only in fields, not in arguments or saved state.
     */
    private var budgetListener: ((budgetId: Int) -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null

    fun setBudgetListener(listener: (budgetId: Int) -> Unit) {
        budgetListener = listener
    }

    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, IncludedHeaderBinding.headerStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The return of super is ignored; the inflated binding root is the dialog content.
        return ChecklistFragmentBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        setupAccessibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before categories are requested.
        observeViewState()
        setupForm()
        viewModel.loadCategories()
    }

    private fun setupForm() {
        binding?.apply {
            // Closing from the header reports no budget id, so only the dismiss listener runs.
            headerCloseView.onCloseClick = {
                notifyResult()
            }

            val localeDefault = Locale.getDefault()
            val currencySymbol =
                Currency.getInstance(localeDefault).symbol
            // The flag is also false when the symbol is missing (index -1) or no digit exists. For
            // example, in "0,00 €" the symbol index is 5 and the first digit is at 0, giving a
            // suffix.
            val currencyFormatted =
                NumberFormat.getCurrencyInstance(localeDefault).format(0).let { formatted ->
                    formatted.indexOf(currencySymbol).let { index ->
                        index >= 0 && index < formatted.indexOfFirst { it.isDigit() }
                    }
                }

            // The symbol goes in front when it comes before the digits in the locale's formatted
            // zero, e.g. "$0.00" for en-US. Otherwise it goes after the number.
            thirdInputLayout.apply {
                prefixText = if (currencyFormatted) currencySymbol else null
                suffixText = if (currencyFormatted) null else currencySymbol
            }

            saveButton.setSafeOnClickListener {
                // Old errors are cleared first, so only errors from this attempt remain.
                clearErrors()
                submitExpense()
            }
        }
    }

    private fun clearErrors() {
        binding?.apply {
            firstInputLayout.error = null
            secondInputLayout.error = null
            thirdInputLayout.error = null
        }
    }

    private fun submitExpense() {
        // The cost text comes from dateInput and the description from titleInput.
        val costText = binding?.dateInput?.text
        // For example, "12,5" becomes "12.5", which parses to 12.5f. "1,234.5" becomes "1.234.5",
        // which fails to parse, as do empty or non-numeric text; these give 0F.
        val cost =
            costText.toString()
                .replace(",", ".").toFloatOrNull() ?: 0F
        val description = binding?.titleInput?.text
        viewModel.saveExpense(
            title = description.toString(),
            estimatedCost = cost
        )
    }

    private fun observeViewState() {
        viewModel.viewState.observe(this) { viewState ->
            binding?.loadingView?.visibleOrGone(viewState is ViewState.Loading)
            when (viewState) {
                is ViewState.Error<*> -> {
                    showError(viewState.error)
                }

                is ViewState.MultipleErrors<*> -> {
                    // Entries that are not Throwable are silently ignored.
                    viewState.errors.forEach { error ->
                        (error as? Throwable)?.let { showError(it) }
                    }
                }

                is ViewState.Content<*> -> {
                    showContent(viewState)
                }

                else -> {}
            }
        }
    }

    private fun showError(error: Throwable) {
        // Throwables of any other type match no branch and show nothing.
        when (error) {
            is ExpenseError.InvalidDescription -> {
                binding?.secondInputLayout?.error =
                    getString(ChecklistStrings.expenseErrorDescriptionHint)
            }

            is ExpenseError.InvalidEstimatedCost -> {
                binding?.thirdInputLayout?.error =
                    getString(ChecklistStrings.expenseErrorCostHint)
            }

            is ExpenseError.CategoryNotSelected,
            is ExpenseError.CategoriesNotFound,
            -> {
                // Both category errors place the category dialog title text under the first field.
                binding?.firstInputLayout?.error =
                    getString(ChecklistStrings.expenseCategoryDialogTitle)
            }

            is ExpenseError.NotSaved -> {
                showNotSavedDialog()
            }
        }
    }

    private fun showContent(content: ViewState.Content<*>) {
        val data = content.value
        when (data) {
            is ExpenseAction.ExpenseCategorySelected -> {
                // A null category clears the field to an empty string.
                binding?.locationInput?.setText(data.expenseCategory?.title ?: "")
            }

            is List<*> -> {
                val context = context ?: return
                // A List value is treated as the categories, each labelled by toString. The picked
                // index maps back into the same list, and items that are not ExpenseCategory pass
                // null.
                val dialog = context.buildAlertDialog(
                    titleRes = ChecklistStrings.expenseCategoryDialogTitle,
                    items = AlertDialogItems(
                        data.map { it.toString() }
                    ) { _, which -> viewModel.onCategorySelected(data[which] as? ExpenseCategory) }
                )
                // Each new list replaces the click listener, so the latest dialog is shown.
                binding?.locationInput?.setSafeOnClickListener {
                    dialog.show()
                }
            }

            else -> {}
        }

        // This is checked apart from the when: a Budget means the expense was saved, so its id is
        // reported.
        if (data is Budget) {
            notifyResult(data.budgetId)
        }
    }

    /**
     * The budget listener runs only for a non-null id, while the dismiss listener runs in every
     * case; neither step dismisses this fragment itself.
     */
    private fun notifyResult(budgetId: Int? = null) {
        budgetId?.let {
            budgetListener?.invoke(it)
        }
        onDismissListener?.invoke()
    }

    /**
     * Null before onCreateView and after onDestroyView, so the accessibility steps skip those
     * periods.
     */
    override fun accessibilityRoot(): View? = view
    override fun lifecycleOwner(): LifecycleCoroutineScope = lifecycleScope

    private fun showNotSavedDialog() {
        val context = context ?: return
        // If the builder returns null, no alert is shown.
        context.buildAlertDialog(
            titleRes = ChecklistStrings.expenseErrorNotCreatedTitle,
            messageRes = ChecklistStrings.expenseErrorNotCreatedDescription,
            positiveButton = AlertDialogButton(ChecklistStrings.expenseErrorNotCreatedKeep) { dialog, _ ->
                dialog.dismiss()
                // Keep resubmits whatever the fields hold now; Exit only closes the alert.
                submitExpense()
            },
            negativeButton = AlertDialogButton(ChecklistStrings.expenseErrorNotCreatedExit) { dialog, _ ->
                dialog.dismiss()
            }
        )?.show()
    }
}
