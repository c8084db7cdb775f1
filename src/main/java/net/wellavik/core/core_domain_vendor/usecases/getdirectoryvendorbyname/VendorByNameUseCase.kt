/*
 * Fetches a vendor group by a nullable id and name, converted to the caller's chosen type and
 * emitted once as a Result.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendorbyname

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import kotlin.reflect.KClass

interface VendorByNameUseCase {
    fun <T : Any> fetchVendorByName(id: String?, name: String?, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
