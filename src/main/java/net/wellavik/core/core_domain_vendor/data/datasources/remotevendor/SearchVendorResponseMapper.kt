/*
 * Turns a Retrofit response holding a PojoResults wrapper into a Result of the wrapped value: a
 * 2xx response with a body yields Success of its results field, and anything else yields
 * Failure(NotFound).
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.PojoResults
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteSearchVendorResponseEntity
import retrofit2.Response

internal object SearchVendorResponseMapper : Function1<Response<PojoResults<RemoteSearchVendorResponseEntity>>, Result<RemoteSearchVendorResponseEntity, CustomError>> {
	override fun invoke(response: Response<PojoResults<RemoteSearchVendorResponseEntity>>): Result<RemoteSearchVendorResponseEntity, CustomError> =
		when {
			response.isSuccessful -> {
				// Only the results field is kept. A missing body gives NotFound with no cause,
				// while a non-2xx status attaches the error body text as the cause.
				response.body()?.let { pojoResults ->
					Success(pojoResults.results)
				} ?: Failure(NotFound())
			}
			else -> Failure(NotFound(cause = Throwable(response.errorBody()?.string())))
		}
}
