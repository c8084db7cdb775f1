/*
 * Loads the vendor category group from VendorRepository and converts it into the class the caller
 * passes. Stream errors become Failure(Unexpected) before mapping, so one map handles every
 * outcome. A conversion exception becomes a BadRequest failure, and toErrorResponse then maps each
 * CustomError to an ErrorResponse.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorycategories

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

class GetDirectoryCategoriesUseCaseImpl(
    private val repository: VendorRepository
) : GetDirectoryCategoriesUseCase, Converter {

    override fun <T : Any> getCategories(type: KClass<T>): Single<Result<T, ErrorResponse>> {
        return repository.getVendorCategoryGroup()
            .onErrorReturn { unexpectedFailure(it) }
            .map { result ->
                when (result) {
                    is Success -> {
                        // This try is needed because onErrorReturn sits upstream of map, so an
                        // exception thrown here would otherwise end the Single with an error.
                        try {
                            Success(result.value.convert(type))
                        } catch (e: Exception) {
                            Failure(toErrorResponse(BadRequest(cause = e)))
                        }
                    }
                    is Failure -> Failure(toErrorResponse(result.error))
                }
            }
    }

    /**
     * Typed to match the repository's Result, so that onErrorReturn can emit it in place of a
     * stream error.
     */
    private fun unexpectedFailure(exception: Throwable): Result<ProviderEntity.VendorCategoryGroup, CustomError> =
        Failure(Unexpected(cause = exception))

    /**
     * NotFound and BadRequest both yield ClientError, while NoInternet and everything else map to
     * the shared ErrorResponse cases.
     */
    fun toErrorResponse(error: CustomError) = when (error) {
        is NotFound -> GetDirectoryCategoriesError.ClientError(error)
        is BadRequest -> GetDirectoryCategoriesError.ClientError(error)
        is NoInternet -> ErrorResponse.NoInternet(error)
        else -> ErrorResponse.Unexpected(error)
    }
}
