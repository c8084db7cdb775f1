/*
 * Marks a vendor as favourite through VendorRepository.setFavourite and returns a Result whose
 * failure side is an ErrorResponse. A stream error from the repository is first recast as
 * Failure(Unexpected), so the following map sees only Success or Failure values. Success passes
 * through unchanged, and each Failure's CustomError is translated by toErrorResponse.
 */
package net.wellavik.core.core_domain_vendor.usecases.addvendortofavorites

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

import net.wellavik.core.core_domain_vendor.domain.repositories.VendorRepository

class AddVendorToFavoritesUseCaseImpl(
    private val repository: VendorRepository
) : AddVendorToFavoritesUseCase, Converter {

    override fun addVendor(
        vendorId: String,
        reducedUrl: String,
        categoryId: String?,
        type: String?
    ): Single<Result<Boolean, ErrorResponse>> {
        // onErrorResumeNext must sit before map, so that a repository stream error reaches
        // subscribers as a translated Failure value and not as an error signal.
        return repository.setFavourite(vendorId, reducedUrl, categoryId, type)
            .onErrorResumeNext { error: Throwable ->
                Single.just<Result<Boolean, CustomError>>(Failure(Unexpected(cause = error)))
            }
            .map { result ->
                when (result) {
                    is Success -> {
                        result
                    }
                    is Failure -> Failure(toErrorResponse(result.error))
                }
            }
    }

    /**
     * BadRequest becomes AddVendorToFavoritesError.ClientError, NoInternet becomes
     * ErrorResponse.NoInternet, and Unexpected or any other CustomError becomes
     * ErrorResponse.Unexpected, each wrapping the original error.
     */
    fun toErrorResponse(error: CustomError) = when (error) {
        is BadRequest -> AddVendorToFavoritesError.ClientError(error)
        is NoInternet -> ErrorResponse.NoInternet(error)
        else -> ErrorResponse.Unexpected(error)
    }
}
