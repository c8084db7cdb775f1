/*
 * Declares adding a vendor and getting the result converted to a type T that the caller picks
 * through a KClass. Failures come back as ErrorResponse values inside the Single.
 */
package net.wellavik.core.core_domain_vendor.usecases.addvendor

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface AddVendorUseCase {
    fun <T : Any>addVendor(
        vendorId: String,
        categoryId: String,
        status: Boolean,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
