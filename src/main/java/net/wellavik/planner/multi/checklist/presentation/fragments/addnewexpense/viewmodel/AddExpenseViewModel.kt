/*
 * Backs the add-expense form. It remembers the picked category, validates input, and runs the
 * category-list and save use cases on the IO scheduler, turning each result into a ViewState on
 * viewState. Selections and validation errors are posted at once, while asynchronous results are
 * assigned on the main scheduler. Use-case errors, whether thrown or returned, are mapped to
 * ExpenseError variants. Each subscription is added to disposables, which onCleared disposes. A
 * save passes validation only after a category has been selected.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo

import net.wellavik.libs.core_domain_task.usecases.addexpense.AddExpenseError
import net.wellavik.libs.core_domain_task.usecases.addexpense.AddExpenseUseCase
import net.wellavik.libs.core_domain_task.usecases.getexpensecategorylist.ExpenseCategoryListError
import net.wellavik.libs.core_domain_task.usecases.getexpensecategorylist.ExpenseCategoryListUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model.Budget
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model.ExpenseAction
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model.ExpenseCategory
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.model.ExpenseError

internal open class AddExpenseViewModel(
    getCategoriesUC: ExpenseCategoryListUseCase,
    saveExpenseUC: AddExpenseUseCase) :
    ViewModel(),
    AddExpenseView,
    RxDisposable by RxDisposableImpl() {

    private val getCategoriesUseCase = getCategoriesUC
    private val saveExpenseUseCase = saveExpenseUC
    /**
     * Set only by onCategorySelected. Null means no category, which saveExpense turns into budget
     * id -1 and a CategoryNotSelected error.
     */
    private var selectedCategory: ExpenseCategory? = null

    /**
     * Created lazily on first access. Posted values and directly assigned values both land here.
     */
    override val viewState: MutableLiveData<ViewState> by lazy { MutableLiveData<ViewState>() }

    override fun onCategorySelected(expenseCategory: ExpenseCategory?) {
        selectedCategory = expenseCategory
        // postValue allows calls from any thread. The view gets the selection echoed back as
        // Content.
        viewState.postValue(ViewState.Content(ExpenseAction.ExpenseCategorySelected(expenseCategory)))
    }

    override fun saveExpense(title: String, estimatedCost: Float) {
        // A missing category yields -1, which validateExpense rejects. Because getSelectedCategory
        // is open, a subclass can supply the category instead of the field.
        val budgetId = getSelectedCategory()?.budgetId ?: -1

        // All checks run, so the view gets every problem at once. For example, an empty title with
        // cost 0 posts MultipleErrors holding InvalidDescription and InvalidEstimatedCost.
        validateExpense(title, estimatedCost, budgetId)
            .takeIf { errors ->
                errors.isNotEmpty()
            }?.let { errors ->
                viewState.postValue(ViewState.MultipleErrors(errors))
                // This non-local return leaves saveExpense itself, so neither Loading nor the use
                // case runs.
                return
            }

        viewState.postValue(ViewState.Loading)
        // Thrown errors become a Failure carrying AddExpenseError.ExpenseNotAdded. The stream
        // therefore always emits a Result, and the subscriber, which has no error handler, sees
        // failures as a ViewState.Error holding ExpenseError.NotSaved.
        saveExpenseUseCase
            .addExpense(title, budgetId, estimatedCost, Budget::class)
            .onErrorResumeNext { exception: Throwable ->
                Single.just<Result<Budget, ErrorResponse>>(
                    Failure(AddExpenseError.ExpenseNotAdded(exception)))
            }
            .subscribeOn(getIoScheduler())
            .map { result ->
                when (result) {
                    is Failure -> ViewState.Error(result.error.toExpenseError())
                    is Success -> ViewState.Content(result.value)
                }
            }
            .observeOn(getMainScheduler())
            .subscribe {
                // Assigned directly rather than posted, because observeOn has already moved
                // delivery to getMainScheduler().
                viewState.value = it
            }
            .addTo(disposables)
    }

    /**
     * Nothing in this class calls this method, so the view must request it. Failures follow the
     * same path as in saveExpense and end as ExpenseError.CategoriesNotFound.
     */
    override fun loadCategories() {
        getCategoriesUseCase
            .fetchCategories(ExpenseCategory::class)
            .onErrorResumeNext { exception: Throwable ->
                Single.just<Result<List<ExpenseCategory>, ErrorResponse>>(
                    Failure(ExpenseCategoryListError.ExpenseCategoryNotFound(exception)))
            }
            .subscribeOn(getIoScheduler())
            .map { result ->
                when (result) {
                    is Failure -> ViewState.Error(result.error.toExpenseError())
                    is Success -> ViewState.Content(result.value)
                }
            }
            .observeOn(getMainScheduler())
            .subscribe {
                // A successful load sets Content with the List<ExpenseCategory>, replacing any
                // earlier state, including a selection echo.
                viewState.value = it
            }
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending loads and saves so their results no longer reach viewState once the
        // view model is cleared.
        disposables.dispose()
    }

    open fun getSelectedCategory(): ExpenseCategory? {
        return selectedCategory
    }

    /**
     * Maps the two use-case errors to screen errors and keeps the original as cause. Any other
     * ErrorResponse passes through unchanged.
     */
    private fun ErrorResponse.toExpenseError(): ErrorResponse {
        return when (this) {
            is ExpenseCategoryListError.ExpenseCategoryNotFound -> ExpenseError.CategoriesNotFound(this)
            is AddExpenseError.ExpenseNotAdded -> ExpenseError.NotSaved(this)
            else -> this
        }
    }

    /**
     * Returns an empty list when the input is valid. The checks are independent, so up to three
     * errors may come back.
     */
    private fun validateExpense(
        description: String,
        estimatedCost: Float,
        budgetId: Int): ArrayList<ExpenseError> {
        val errors = ArrayList<ExpenseError>()

        if (description.isEmpty()) {
            errors.add(ExpenseError.InvalidDescription())
        }

        // Zero and negative costs fail. For example, 0.0 fails and 0.01 passes.
        if (estimatedCost <= 0) {
            errors.add(ExpenseError.InvalidEstimatedCost())
        }

        // Any non-negative id counts as selected, including 0.
        if (budgetId < 0) {
            errors.add(ExpenseError.CategoryNotSelected())
        }

        return errors
    }
}
