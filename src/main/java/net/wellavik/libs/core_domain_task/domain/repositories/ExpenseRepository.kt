/*
 * Declares the expense data source. Each call answers once through a Single with a Result that
 * holds either the value or a CustomError.
 */
package net.wellavik.libs.core_domain_task.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.libs.core_domain_task.domain.entities.BudgetEntity
import net.wellavik.libs.core_domain_task.domain.entities.ExpenseListEntity

interface ExpenseRepository {

    fun getExpenses(): Single<Result<ExpenseListEntity, CustomError>>

    /**
     * Adding an expense answers with a BudgetEntity rather than with the expense itself.
     */
    fun addExpense(
        title: String,
        quantity: Int,
        amount: Float
    ): Single<Result<BudgetEntity, CustomError>>

    fun getBudgets(): Single<Result<List<ExpenseListEntity.Budget>, CustomError>>
}
