/*
 * Contract for loading expense categories converted to a caller-chosen type, with failures
 * delivered inside the Result rather than as stream errors.
 */
package net.wellavik.libs.core_domain_task.usecases.getexpensecategorylist

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface ExpenseCategoryListUseCase {
    fun <T : Any> fetchCategories(type: KClass<T>): Single<Result<List<T>, ErrorResponse>>
}
