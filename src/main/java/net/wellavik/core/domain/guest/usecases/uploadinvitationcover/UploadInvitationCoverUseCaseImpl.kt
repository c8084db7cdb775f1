/*
 * Uploads an invitation cover image through InvitationRepository and reduces the repository's
 * outcome to a URL string or a use-case-level ErrorResponse. Stream errors are first folded into a
 * Failure value, so thrown and returned failures both pass through the same map step and mapError
 * translation.
 */
package net.wellavik.core.domain.guest.usecases.uploadinvitationcover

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
import java.io.File
import net.wellavik.core.domain.guest.domain.entities.common.UrlEntity
import net.wellavik.core.domain.guest.domain.repositories.InvitationRepository

class UploadInvitationCoverUseCaseImpl(
    private val invitationRepository: InvitationRepository,
) : UploadInvitationCoverUseCase, Converter {

    /**
     * Emits one Result: on Success the url of the UrlEntity, on Failure the CustomError translated
     * by mapError. Repository stream errors arrive as a Failure value rather than as onError.
     */
    override fun uploadImage(imageFile: File): Single<Result<String, ErrorResponse>> =
        invitationRepository
            .uploadInvitationImage(imageFile)
            // A failed stream is turned into an Unexpected failure result
            .onErrorResumeNext { exception: Throwable ->
                Single.just<Result<UrlEntity, CustomError>>(Failure(Unexpected(cause = exception)))
            }
            .map { result ->
                when (result) {
                    is Failure -> Failure(mapError(result.error))
                    is Success -> Success(result.value.url)
                }
            }

    /**
     * Only BadRequest gets the use-case-specific type, and NoInternet maps to the shared one.
     * Every other CustomError becomes ErrorResponse.Unexpected, and each result keeps the original
     * error as its cause.
     */
    private fun mapError(customError: CustomError): ErrorResponse =
        when (customError) {
            is BadRequest -> UploadInvitationCoverError.BadRequestError(customError)
            is NoInternet -> ErrorResponse.NoInternet(customError)
            else -> ErrorResponse.Unexpected(customError)
        }
}
