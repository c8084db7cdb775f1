/*
 * Fallback for onErrorResumeNext in the category flow. Any thrown error becomes a successful
 * Single carrying Failure(Unexpected) with the error as cause, so downstream mapping sees a Result
 * rather than an error signal.
 */
package net.wellavik.libs.core_domain_task.usecases.getexpensecategorylist

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single

import net.wellavik.libs.core_domain_task.domain.entities.ExpenseListEntity

object ExpenseCategoryUnexpectedMapper :
    (Throwable) -> Single<Result<List<ExpenseListEntity.Budget>, CustomError>> {

    override fun invoke(error: Throwable): Single<Result<List<ExpenseListEntity.Budget>, CustomError>> =
        Single.just(Failure(Unexpected(cause = error)))
}
