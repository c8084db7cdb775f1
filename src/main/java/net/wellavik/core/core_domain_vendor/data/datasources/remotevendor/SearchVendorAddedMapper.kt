/*
 * Turns the Retrofit response of an add-vendor-to-search call into a Result: a 2xx response with a
 * body becomes Success, and an empty body or a non-2xx status becomes Failure(BadRequest).
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteSearchVendorAddedEntity
import retrofit2.Response

internal object SearchVendorAddedMapper : Function1<Response<RemoteSearchVendorAddedEntity>, Result<RemoteSearchVendorAddedEntity, CustomError>> {
	override fun invoke(response: Response<RemoteSearchVendorAddedEntity>): Result<RemoteSearchVendorAddedEntity, CustomError> =
		when {
			response.isSuccessful -> {
				val responseRequest = response.body()
				when (responseRequest) {
					// A 2xx status with no body still fails, but with no cause attached, unlike
					// the non-2xx branch below, which wraps the error body text in a Throwable.
					null -> Failure(BadRequest())
					else -> Success(responseRequest)
				}
			}
			else -> Failure(BadRequest(cause = Throwable(response.errorBody()?.string())))
		}
}
