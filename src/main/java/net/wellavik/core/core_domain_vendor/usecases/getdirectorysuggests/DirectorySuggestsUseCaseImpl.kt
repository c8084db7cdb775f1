/*
 * Fetches the suggest group for a query from the vendor repository and returns it converted to a
 * type the caller chooses. An error from the repository stream is first replaced by an Unexpected
 * failure. The map step then sends every failure through mapError and converts every success with
 * Converter.convert. A conversion exception is caught and reported as a failure as well.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorysuggests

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
import net.wellavik.core.core_domain_vendor.domain.repositories.VendorRepository

class DirectorySuggestsUseCaseImpl(
    private val repository: VendorRepository
) : DirectorySuggestsUseCase, Converter {

    /**
     * onErrorReturn comes before map, so a stream error reaches mapError like any other
     * CustomError. For example, a thrown IOException becomes Failure(Unexpected) and falls to the
     * else branch, which yields ErrorResponse.Unexpected.
     */
    override fun <T : Any> fetchSuggests(query: String?, type: KClass<T>): Single<Result<T, ErrorResponse>> =
        repository.getSuggestGroup(query)
            .onErrorReturn { exception -> Failure(Unexpected(cause = exception)) }
            .map { result: Result<ProviderEntity.SuggestGroup, CustomError> -> mapResult(result, type) }

    private fun <T : Any> mapResult(
        result: Result<ProviderEntity.SuggestGroup, CustomError>,
        type: KClass<T>
    ): Result<T, ErrorResponse> {
        return when (result) {
            is Failure -> Failure(mapError(result.error))
            is Success -> try {
                // If convert throws, the exception is wrapped as Unexpected and mapped, so it ends
                // as ErrorResponse.Unexpected inside a Success-free Result.
                Success(result.value.convert(type))
            } catch (exception: Exception) {
                Failure(mapError(Unexpected(cause = exception)))
            }
        }
    }

    // Not found and bad request both become a use-case specific error
    private fun mapError(error: CustomError): ErrorResponse {
        return when (error) {
            is NotFound, is BadRequest -> DirectorySuggestsError.DirectorySuggestsCause(error)
            is NoInternet -> ErrorResponse.NoInternet(error)
            else -> ErrorResponse.Unexpected(error)
        }
    }
}
