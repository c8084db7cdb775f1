/*
 * Adds an expense and hands back the result converted to the type the caller names, or else an
 * ErrorResponse.
 */
package net.wellavik.libs.core_domain_task.usecases.addexpense

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface AddExpenseUseCase {

    fun <T : Any> addExpense(
        title: String,
        quantity: Int,
        amount: Float,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
