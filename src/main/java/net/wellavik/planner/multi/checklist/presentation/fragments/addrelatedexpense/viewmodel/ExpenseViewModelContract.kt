/*
 * Read-only face of the expense view model: observe viewState, then call loadExpenseList to fill
 * it.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState

interface ExpenseViewModelContract {
    val viewState: LiveData<ViewState>
    fun loadExpenseList()
}
