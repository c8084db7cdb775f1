/*
 * Declares the contract for loading vendor categories, each converted to a caller-chosen type, as
 * one asynchronous result.
 */
package net.wellavik.core.core_domain_vendor.usecases.getvendorcategories

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface GetVendorCategoriesUseCase {
    fun <T: Any> getVendorCategories(type: KClass<T>): Single<Result<List<T>, ErrorResponse>>
}
