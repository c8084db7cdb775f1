/*
 * Fetches the request form from the repository and turns the outcome into a Result holding the
 * caller's type or an ErrorResponse. Stream errors are first folded into Failure(Unexpected). The
 * map step then either converts the entity or translates the repository's CustomError through
 * toErrorResponse, so failures reach subscribers as values.
 */
package net.wellavik.core.domain.guest.usecases.getrsvprequestform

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

import net.wellavik.core.domain.guest.domain.entities.RequestFormEntity
import net.wellavik.core.domain.guest.domain.repositories.InvitationTemplateRepository

/**
 * The suppression covers catching the general Exception type during conversion below.
 */
@SuppressWarnings("Detekt.TooGenericExceptionCaught")
class RequestFormUseCaseImpl(
    private val guestRsvpRepository: InvitationTemplateRepository
) : RequestFormUseCase, Converter {

    /**
     * Any Single error from the repository is replaced by Failure(Unexpected(cause = error)), so
     * the map step only sees Result values. For example, a thrown IOException reaches the caller
     * as a Failure holding ErrorResponse.Unexpected, which wraps that Unexpected.
     */
    override fun <T : Any> fetch(type: KClass<T>): Single<Result<T, ErrorResponse>> =
        guestRsvpRepository
            .getRequestForm()
            .onErrorResumeNext { exception: Throwable ->
                Single.just<Result<RequestFormEntity, CustomError>>(
                    Failure(Unexpected(cause = exception))
                )
            }
            .map { innerRes ->
                when (innerRes) {
                    is Failure -> Failure(innerRes.error.toErrorResponse())
                    is Success -> {
                        // A form that cannot be converted to T is reported as
                        // Failure(ErrorResponse.Unexpected) with the exception as cause, instead
                        // of erroring the Single.
                        try {
                            Success(
                                innerRes.value.convert(type
                                )
                            )
                        } catch (exception: Exception) {
                            Failure(
                                ErrorResponse.Unexpected(
                                    exception
                                )
                            )
                        }
                    }
                }
            }

    /**
     * BadRequest and NotFound both map to RequestFormError.NotFound. NoInternet keeps its own
     * case, and any other CustomError, including Unexpected, becomes ErrorResponse.Unexpected;
     * each wraps the original error as cause.
     */
    private fun CustomError.toErrorResponse() = when (this) {
        is BadRequest,
        is NotFound -> RequestFormError.NotFound(this)
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> ErrorResponse.Unexpected(this)
    }
}
