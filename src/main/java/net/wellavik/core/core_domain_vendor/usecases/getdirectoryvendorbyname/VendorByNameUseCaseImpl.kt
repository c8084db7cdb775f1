/*
 * Looks up a vendor group by id and name in the vendor repository and returns it converted to a
 * caller-chosen type. A repository stream error is turned into an Unexpected failure before
 * mapping. After that, failures pass through mapError and successes through Converter.convert.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryvendorbyname

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.core.core_domain_vendor.domain.entities.ProviderEntity
import net.wellavik.core.core_domain_vendor.domain.repositories.VendorRepository

class VendorByNameUseCaseImpl(
    private val repository: VendorRepository
) : VendorByNameUseCase, Converter {

    /**
     * Because onErrorReturn runs before map, a thrown stream error takes the same path as a
     * reported Unexpected and ends as ErrorResponse.Unexpected.
     */
    override fun <T : Any> fetchVendorByName(id: String?, name: String?, type: KClass<T>): Single<Result<T, ErrorResponse>> =
        repository.getVendorGroup(id, name)
            .onErrorReturn { exception -> Failure(Unexpected(cause = exception)) }
            .map { result: Result<ProviderEntity.VendorGroup, CustomError> -> mapResult(result, type) }

    private fun <T : Any> mapResult(
        result: Result<ProviderEntity.VendorGroup, CustomError>,
        type: KClass<T>
    ): Result<T, ErrorResponse> {
        return when (result) {
            is Failure -> Failure(mapError(result.error))
            is Success -> try {
                // A throwing conversion is caught here, so the Single still emits a Failure rather
                // than an error.
                Success(result.value.convert(type))
            } catch (e: Exception) {
                Failure(mapError(Unexpected(cause = e)))
            }
        }
    }

    // Only bad request becomes a use-case specific error
    private fun mapError(error: CustomError): ErrorResponse {
        // A NotFound is not matched here, so it falls to the else branch and comes back as
        // ErrorResponse.Unexpected.
        return when (error) {
            is BadRequest -> VendorByNameError.VendorByNameCause(error)
            is NoInternet -> ErrorResponse.NoInternet(error)
            else -> ErrorResponse.Unexpected(error)
        }
    }
}
