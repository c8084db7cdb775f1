/*
 * Adds an expense through ExpenseRepository and turns the returned BudgetEntity into the type the
 * caller requests. A stream error first becomes an Unexpected failure. After that, a repository
 * Failure and a failed conversion both end as AddExpenseError.ExpenseNotAdded, so these failures
 * reach the caller as a Failure value rather than as a stream error.
 */
package net.wellavik.libs.core_domain_task.usecases.addexpense

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.libs.core_domain_task.domain.entities.BudgetEntity
import net.wellavik.libs.core_domain_task.domain.repositories.ExpenseRepository

class AddExpenseUseCaseImpl(
    private val repository: ExpenseRepository
) : AddExpenseUseCase, Converter {

    override fun <T : Any> addExpense(
        title: String,
        quantity: Int,
        amount: Float,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> =
        repository.addExpense(title, quantity, amount)
            // Errors raised by the stream become an unexpected failure
            .onErrorResumeNext { error: Throwable ->
                Single.just<Result<BudgetEntity, CustomError>>(Failure(Unexpected(cause = error)))
            }
            .map { result ->
                when (result) {
                    is Failure -> Failure(result.error.toErrorResponse())
                    is Success -> try {
                        // convert comes from the Converter interface. Any Exception it throws
                        // lands in the catch below instead of ending the stream.
                        Success(result.value.convert(type))
                    } catch (e: Exception) {
                        Failure(AddExpenseError.ExpenseNotAdded(e))
                    }
                }
            }

    /**
     * Wraps the CustomError, including the Unexpected built above, as the cause of
     * ExpenseNotAdded.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse = AddExpenseError.ExpenseNotAdded(this)
}
