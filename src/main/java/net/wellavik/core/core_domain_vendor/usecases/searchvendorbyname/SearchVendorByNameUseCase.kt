/*
 * Declares the contract for searching vendors by text within a category, returning one converted
 * result asynchronously.
 */
package net.wellavik.core.core_domain_vendor.usecases.searchvendorbyname

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface SearchVendorByNameUseCase {
    fun <T: Any> searchVendors(text: String, categoryId: String, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
