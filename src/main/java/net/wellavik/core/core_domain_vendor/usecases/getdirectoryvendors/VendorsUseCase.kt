/*
 * Three ways to search vendor metadata: with filter lists plus a query map, with a query map
 * alone, or with a VendorsInput. Each converts the result to the caller's chosen type and emits
 * one Result.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendors

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import kotlin.reflect.KClass

interface VendorsUseCase {

    fun <T : Any> fetchVendors(
        faqs: Iterable<Any?>?,
        dates: Iterable<Any?>?,
        popularPriceRange: Iterable<Any?>?,
        capacityRange: Iterable<Any?>?,
        attributes: Iterable<Any?>?,
        query: Map<String, Any>,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>

    fun <T : Any> fetchVendorsByQuery(
        query: Map<String, Any>,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>

    /**
     * The input is converted before the search runs, so a failed conversion comes back as a
     * failure.
     */
    fun <T : Any> fetchVendorsByInput(input: VendorsInput, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
