/*
 * Creates a wedding website through the invitation-template repository and converts the returned
 * entity to the caller's class. Stream errors become Unexpected failures before a map step that
 * converts on success and translates errors on failure. Unlike the add-table flow, errors are
 * sorted by kind. A conversion exception surfaces as a generic unexpected response rather than a
 * website error.
 */
package net.wellavik.core.domain.guest.usecases.createwebsite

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

import net.wellavik.core.domain.guest.domain.entities.inputs.WebsiteInfoInput
import net.wellavik.core.domain.guest.domain.entities.invitations.WeddingWebsiteEntity
import net.wellavik.core.domain.guest.domain.repositories.InvitationTemplateRepository

class CreateWebsiteUseCaseImpl(
    private val guestRsvpRepository: InvitationTemplateRepository,
) : CreateWebsiteUseCase , Converter{

    override fun <T : Any> createWebsite(
        input: WebsiteInfoInput,
        type: KClass<T>,
    ): Single<Result<T, ErrorResponse>> {
        // The handler comes before map, so thrown errors are also translated by mapError below
        // rather than escaping as stream errors.
        return guestRsvpRepository.createWeddingWebsite(input)
            .onErrorResumeNext(CreateWebsiteErrorHandler)
            .map {
                when (it) {
                    is Success -> try {
                        Success(it.value.convert(type))
                    } catch (e: Exception) {
                        // Conversion problems are reported with the generic Unexpected response,
                        // not a CreateWebsiteError.
                        Failure<ErrorResponse>(
                            error = ErrorResponse.Unexpected(e)
                        )
                    }
                    is Failure -> Failure(error = it.error.mapError())
                }
            }
    }

    /**
     * BadRequest and NoInternet keep distinct responses. Anything else, including Unexpected
     * errors produced by the handler, collapses into CreateWebsiteFailure.
     */
    private fun CustomError.mapError(): ErrorResponse =
        when (this) {
            is BadRequest -> CreateWebsiteError.CreateWebsiteBadRequest(this)
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> CreateWebsiteError.CreateWebsiteFailure(this)
        }

    // Turns any stream error into an Unexpected failure result
    private object CreateWebsiteErrorHandler :
            (Throwable) -> SingleSource<Result<WeddingWebsiteEntity, CustomError>> {
        override fun invoke(error: Throwable): SingleSource<Result<WeddingWebsiteEntity, CustomError>> {
            return Single.just(
                Failure(
                    Unexpected(cause = error)
                )
            )
        }
    }
}
