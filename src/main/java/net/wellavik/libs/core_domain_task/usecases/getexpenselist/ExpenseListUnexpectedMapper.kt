/*
 * Turns any error raised by the expense repository stream into a Single emitting
 * Failure(Unexpected) that wraps the original throwable, so the use case maps it like other
 * repository failures.
 */
package net.wellavik.libs.core_domain_task.usecases.getexpenselist

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single

import net.wellavik.libs.core_domain_task.domain.entities.ExpenseListEntity

object ExpenseListUnexpectedMapper : (Throwable) -> Single<Result<ExpenseListEntity, CustomError>> {

    override fun invoke(error: Throwable): Single<Result<ExpenseListEntity, CustomError>> =
        Single.just(Failure(Unexpected(cause = error)))
}
