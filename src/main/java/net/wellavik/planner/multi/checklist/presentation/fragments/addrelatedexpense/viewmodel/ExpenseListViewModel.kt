/*
 * Loads the expense list and publishes it to the view as a ViewState through LiveData.
 * loadExpenseList first posts Loading, then fetches through the use case on the IO scheduler. A
 * Success becomes Content holding ExpensesReceived, and a Failure becomes Error. The result is set
 * on the main scheduler. The disposables and both schedulers come from the RxDisposable delegate,
 * and onCleared clears them so a pending fetch stops updating the view.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.libs.core_domain_task.usecases.getexpenselist.ExpenseListError
import net.wellavik.libs.core_domain_task.usecases.getexpenselist.ExpenseListUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.ExpenseList
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.bridge.CategoryBridge
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.bridge.ExpenseListBridge
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.models.expense.bridge.HeaderBridge

internal open class ExpenseListViewModel(
    private val getExpenseListUseCase: ExpenseListUseCase
) : ViewModel(), ExpenseViewModelContract, RxDisposable by RxDisposableImpl() {

    /**
     * Created on first access; observers get this same instance through the contract's read-only
     * LiveData type.
     */
    override val viewState: MutableLiveData<ViewState> by lazy { MutableLiveData<ViewState>() }

    override fun loadExpenseList() {
        // postValue hands Loading over to the main thread, so calling loadExpenseList from a
        // background thread does not throw.
        viewState.postValue(ViewState.Loading)

        // Any thrown error is turned into Failure(Unexpected), so the stream never ends in onError
        // and the view always leaves Loading. Work runs on getIoScheduler(); the result is set on
        // getMainScheduler(), since LiveData.setValue must run on the main thread.
        getExpenseListUseCase.fetchExpenses(domainModel = ExpenseList::class)
            .onErrorResumeNext { error -> Single.just(Failure(ErrorResponse.Unexpected(error))) }
            .subscribeOn(getIoScheduler())
            .map { result ->
                when (result) {
                    is Failure -> ViewState.Error(mapErrorResponse(errorResponse = result.error))
                    is Success -> ViewState.Content(
                        mapExpenseList(bridgeModel = result.value).run {
                            // Header and categories come from the bridge built by mapExpenseList;
                            // an empty category list still yields Content, not Error.
                            ExpenseState.ExpensesReceived(
                                header = header,
                                categories = categories
                            )
                        }
                    )
                }
            }
            .observeOn(getMainScheduler())
            .subscribe { viewState.value = it }
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the fetch here stops a late result from writing to viewState after the
        // ViewModel is gone.
        disposables.clear()
    }

    /**
     * Copies the three header fields and wraps each category in its own CategoryBridge, keeping
     * list order; for example, three categories give three bridges.
     */
    private fun mapExpenseList(bridgeModel: ExpenseList) = ExpenseListBridge(
        header = HeaderBridge(
            title = bridgeModel.title,
            subtitle = bridgeModel.subtitle,
            linkTitle = bridgeModel.linkTitle
        ),
        categories = bridgeModel.categories.map { CategoryBridge(category = it) }
    )

    // Domain "not found" errors become the screen's own NotFound error; others pass through.
    private fun mapErrorResponse(errorResponse: ErrorResponse): ErrorResponse = when (errorResponse) {
        is ExpenseListError.ExpenseNotFound -> ExpenseErrorState.NotFound(errorResponse)
        else -> errorResponse
    }
}
