/*
 * Adapts the remote task data source to the ExpenseRepository interface, so callers get domain
 * entities instead of remote models. Each method makes one data-source call and maps its Single. A
 * Success has its value converted by an extension from the data package, and a Failure is returned
 * as it came, with the same CustomError. The class keeps no state besides the data source.
 */
package net.wellavik.libs.core_domain_task.data.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success

import io.reactivex.Single

import net.wellavik.libs.core_domain_task.data.datasources.remote_task.RemoteTaskDataSource
import net.wellavik.libs.core_domain_task.data.toBudgetEntity
import net.wellavik.libs.core_domain_task.data.toExpenseBudget
import net.wellavik.libs.core_domain_task.data.toExpenseListEntity
import net.wellavik.libs.core_domain_task.domain.entities.BudgetEntity
import net.wellavik.libs.core_domain_task.domain.entities.ExpenseListEntity
import net.wellavik.libs.core_domain_task.domain.repositories.ExpenseRepository

internal class BudgetRepositoryImpl(
    private val remoteDS: RemoteTaskDataSource
) : ExpenseRepository {

    override fun getExpenses(): Single<Result<ExpenseListEntity, CustomError>> {
        return remoteDS
            .getExpenseList()
            .map { result ->
                when (result) {
                    is Failure -> result
                    is Success -> Success(result.value.toExpenseListEntity())
                }
            }
    }

    /**
     * Arguments go to createBudget in the order received, and the created item that comes back is
     * turned into a BudgetEntity.
     */
    override fun addExpense(title: String, categoryId: Int, quantity: Float): Single<Result<BudgetEntity, CustomError>> {
        return remoteDS
            .createBudget(title, categoryId, quantity)
            .map { result ->
                when (result) {
                    is Failure -> result
                    is Success -> Success(result.value.toBudgetEntity())
                }
            }
    }

    /**
     * Each remote item is converted one by one with toExpenseBudget, so an empty remote list
     * yields an empty list.
     */
    override fun getBudgets(): Single<Result<List<ExpenseListEntity.Budget>, CustomError>> {
        return remoteDS
            .getExpenseBudgets()
            .map { result ->
                when (result) {
                    is Failure -> result
                    is Success -> Success(result.value.map { it.toExpenseBudget() })
                }
            }
    }
}
