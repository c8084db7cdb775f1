package net.wellavik.libs.core_domain_task.usecases.getexpenselist

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface ExpenseListUseCase {
    /**
     * domainModel is what the repository entity is converted into; errors come back inside the Result.
     */
    fun <T : Any> fetchExpenses(domainModel: KClass<T>): Single<Result<T, ErrorResponse>>
}
