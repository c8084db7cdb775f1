/*
 * Adds a vendor through VendorSearchRepository and reshapes the answer for callers. An error
 * signal from the repository stream is first replaced by a Failure carrying Unexpected. After
 * that, each Failure has its CustomError mapped to an ErrorResponse, and each Success is converted
 * to the requested type through Converter. As a result, both repository stream errors and
 * conversion exceptions reach the caller as Failure values.
 */
package net.wellavik.core.core_domain_vendor.usecases.addvendor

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
import io.reactivex.SingleSource

import kotlin.reflect.KClass

import net.wellavik.core.core_domain_vendor.domain.entities.SearchVendorAddedEntity
import net.wellavik.core.core_domain_vendor.domain.repositories.VendorSearchRepository

internal class AddVendorUseCaseImpl(
    private val repository: VendorSearchRepository
) : AddVendorUseCase, Converter {

    /**
     * onErrorResumeNext must come before map. That way the replacement Failure also passes through
     * toErrorResponse, so a network exception ends up as ErrorResponse.Unexpected.
     */
    override fun <T : Any> addVendor(
        vendorId: String,
        categoryId: String,
        status: Boolean,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> = repository.addVendor(vendorId, categoryId, status)
        .onErrorResumeNext(UnexpectedErrorMapper)
        .map { result ->
            when (result) {
                is Failure -> Failure(result.error.toErrorResponse())
                is Success -> try {
                    // Any Exception thrown by convert is caught here and turned into a Failure
                    // instead of ending the stream.
                    Success(result.value.convert(type))
                } catch (e: Exception) {
                    Failure(ErrorResponse.Unexpected(e))
                }
            }
        }

    /**
     * BadRequest becomes AddVendorError.NotAdded and NoInternet becomes ErrorResponse.NoInternet.
     * Every other error becomes ErrorResponse.Unexpected, including the Unexpected made by
     * UnexpectedErrorMapper, and each keeps the original error inside.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse = when (this) {
        is BadRequest -> AddVendorError.NotAdded(this)
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> ErrorResponse.Unexpected(this)
    }

    // Turns a stream error into a failed result instead of an error signal
    private object UnexpectedErrorMapper : (Throwable) -> SingleSource<out Result<SearchVendorAddedEntity, CustomError>> {
        /**
         * The result type matches what repository.addVendor emits, so the replacement value flows
         * into the same map step. The original Throwable is kept as the cause.
         */
        override fun invoke(error: Throwable): SingleSource<out Result<SearchVendorAddedEntity, CustomError>> {
            return Single.just(Failure(Unexpected(cause = error)))
        }
    }
}
