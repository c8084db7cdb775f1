/*
 * Fetches the expense list entity from the repository and converts it into the caller's requested
 * type. ExpenseListUnexpectedMapper replaces stream errors with Failure(Unexpected).
 * ExpenseListResultMapper then converts a success or translates the CustomError into an
 * ErrorResponse, so the Single emits a Result rather than failing.
 */
package net.wellavik.libs.core_domain_task.usecases.getexpenselist

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.libs.core_domain_task.domain.entities.ExpenseListEntity
import net.wellavik.libs.core_domain_task.domain.repositories.ExpenseRepository

class ExpenseListUseCaseImpl(private val repository: ExpenseRepository) : ExpenseListUseCase, Converter {

    /**
     * A new result mapper is built for each emitted value. onErrorResumeNext comes before map, so
     * fallback failures are translated as well.
     */
    override fun <T : Any> fetchExpenses(type: KClass<T>): Single<Result<T, ErrorResponse>> =
        (repository.getExpenses()
            .onErrorResumeNext { e -> ExpenseListUnexpectedMapper(e) }
            .map { ExpenseListResultMapper(type).invoke(it) })

    private inner class ExpenseListResultMapper<T : Any>(private val type: KClass<T>) :
        (Result<ExpenseListEntity, CustomError>) -> Result<T, ErrorResponse> {

        override fun invoke(result: Result<ExpenseListEntity, CustomError>): Result<T, ErrorResponse> =
            when (result) {
                is Success -> {
                    try {
                        Success(result.value.convert(type))
                    } catch (e: Exception) {
                        // A conversion exception is reported as ErrorResponse.Unexpected, not as
                        // ExpenseNotFound.
                        Failure(ErrorResponse.Unexpected(e))
                    }
                }
                is Failure -> Failure(result.error.toErrorResponse())
            }
    }

    /**
     * NotFound maps to ExpenseNotFound and NoInternet to ErrorResponse.NoInternet. Everything
     * else, including the Unexpected produced by the fallback mapper, becomes
     * ErrorResponse.Unexpected.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse = when (this) {
        is NotFound -> ExpenseListError.ExpenseNotFound(this)
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> ErrorResponse.Unexpected(this)
    }
}
