/*
 * Declares loading the vendor category group as a caller-chosen class, with failures delivered as
 * Result values.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorycategories

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface GetDirectoryCategoriesUseCase {

    fun <T : Any> getCategories(type: KClass<T>): Single<Result<T, ErrorResponse>>
}
