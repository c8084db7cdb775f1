/*
 * Converts the request to CityQueryInput, queries VendorRepository.getCityGroup, and converts the
 * returned value to the caller's class. Failures can arise at three points: while the chain is
 * being built, as stream errors, or while converting the result. Each of these ends as a Failure
 * inside the Single.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorycities

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.core.core_domain_vendor.domain.entities.ProviderEntity
import net.wellavik.core.core_domain_vendor.domain.inputs.CityQueryInput
import net.wellavik.core.core_domain_vendor.domain.repositories.VendorRepository

class GetDirectoryCitiesUseCaseImpl(
    private val repository: VendorRepository
) : GetDirectoryCitiesUseCase, Converter {

    /**
     * The suppression covers the two catches of plain Exception below.
     */
    @Suppress("TooGenericExceptionCaught")
    override fun <T : Any> getCities(
        input: DirectoryCitiesRequest,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        return try {
            // Input conversion runs synchronously while the chain is built, so an exception thrown
            // here lands in the outer catch and not in the stream.
            repository.getCityGroup(input.convert(CityQueryInput::class))
                .onErrorReturn { unexpectedFailure(it) }
                .map { result ->
                    when (result) {
                        is Success -> {
                            try {
                                Success(result.value.convert(type))
                            } catch (e: Exception) {
                                // A failed conversion of the result is tagged Unexpected, so
                                // toErrorResponse yields ErrorResponse.Unexpected. The inner try
                                // is needed because onErrorReturn sits upstream of map.
                                Failure(toErrorResponse(Unexpected(cause = e)))
                            }
                        }
                        is Failure -> {
                            Failure(toErrorResponse(result.error))
                        }
                    }
                }
        } catch (e: Exception) {
            // For example, if the CityQueryInput conversion throws, the caller gets a Single.just
            // holding Failure(GetDirectoryCitiesError.ClientError) with BadRequest as its cause.
            return Single.just(Failure(toErrorResponse(BadRequest(cause = e))))
        }
    }

    private fun unexpectedFailure(exception: Throwable): Result<ProviderEntity.CityGroup, CustomError> =
        Failure(Unexpected(cause = exception))

    /**
     * NotFound and BadRequest become ClientError, while NoInternet and all other CustomErrors use
     * the shared ErrorResponse cases.
     */
    fun toErrorResponse(error: CustomError) = when (error) {
        is NotFound -> GetDirectoryCitiesError.ClientError(error)
        is BadRequest -> GetDirectoryCitiesError.ClientError(error)
        is NoInternet -> ErrorResponse.NoInternet(error)
        else -> ErrorResponse.Unexpected(error)
    }
}
