/*
 * Loads budgets from the repository and turns them into a list of the caller's type.
 * ExpenseCategoryUnexpectedMapper first folds stream errors into a Failure.
 * ExpenseCategoryResultMapper then converts each budget or maps the failure, so the returned
 * Single emits a Result instead of erroring.
 */
package net.wellavik.libs.core_domain_task.usecases.getexpensecategorylist

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.libs.core_domain_task.domain.entities.ExpenseListEntity
import net.wellavik.libs.core_domain_task.domain.repositories.ExpenseRepository

class ExpenseCategoryListUseCaseImpl(private val repository: ExpenseRepository) : ExpenseCategoryListUseCase,
    Converter {

    /**
     * The error fallback comes before map, so its Failure also passes through the result mapper
     * and becomes ExpenseCategoryNotFound.
     */
    override fun <T : Any> fetchCategories(type: KClass<T>): Single<Result<List<T>, ErrorResponse>> =
        (repository.getBudgets()
            .onErrorResumeNext { e -> ExpenseCategoryUnexpectedMapper(e) }
            .map(ExpenseCategoryResultMapper(type)))

    private inner class ExpenseCategoryResultMapper<T : Any>(private val type: KClass<T>) :
        (Result<List<ExpenseListEntity.Budget>, CustomError>) -> Result<List<T>, ErrorResponse> {

        override fun invoke(result: Result<List<ExpenseListEntity.Budget>, CustomError>): Result<List<T>, ErrorResponse> =
            when (result) {
                is Success -> {
                    try {
                        // If one budget fails to convert, the whole list fails; no partial list is
                        // returned.
                        val categoryList: List<T> = result.value.map { it.convert(type) }
                        Success(categoryList)
                    } catch (e: Exception) {
                        Failure(e.toErrorResponse())
                    }
                }
                is Failure -> Failure(result.error.toErrorResponse())
            }
    }

    /**
     * Every failure path, whether a repository error or a conversion exception, ends as
     * ExpenseCategoryNotFound with the original throwable as its cause.
     */
    private fun Throwable.toErrorResponse(): ErrorResponse {
        return ExpenseCategoryListError.ExpenseCategoryNotFound(cause = this)
    }
}
