/*
 * Creates or updates an invitation template by converting the input to the repository's input
 * type, calling the repository, and turning its Single into a Result of the caller's requested
 * type. Stream errors are first replaced by Failure(Unexpected) values from the matching mapper,
 * so the map stage handles every outcome as a Result. Successes are converted to the requested
 * type, and failures are narrowed by toErrorResponse. Both public methods take these same steps
 * and differ only in the repository call and the mapper.
 */
package net.wellavik.core.domain.guest.usecases.saveinvitationtemplate

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.entities.inputs.InvitationTemplateInput
import net.wellavik.core.domain.guest.domain.repositories.InvitationTemplateRepository
import kotlin.reflect.KClass

class SaveInvitationTemplateUseCaseImpl constructor(
    val guestRsvpRepository: InvitationTemplateRepository,
) : SaveInvitationTemplateUseCase, Converter {

    override fun <T: Any> save(
        input: SaveInvitationTemplateInput,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {

        // The outer catch covers only synchronous throws, such as from the input conversion or the
        // repository call itself, and returns an already-completed Failure instead of throwing.
        return try {
            guestRsvpRepository.createInvitationTemplate(
                input.convert(InvitationTemplateInput::class)
            ).onErrorResumeNext(UnexpectedFailureMapper.instance).map { result ->
                when(result) {
                    is Success -> {
                        // A failed conversion of the saved entity becomes NotSaved here, so the
                        // Single emits a Failure value rather than an error.
                        try {
                            Success(result.value.convert(type))
                        } catch (e: Exception) {
                            Failure(SaveInvitationError.NotSaved(e))
                        }
                    }
                    is Failure -> Failure(toErrorResponse(result.error))
                }
            }
        }  catch (e: Exception) {
            Single.just(Failure(SaveInvitationError.NotSaved(e)))
        }
    }

    override fun <T: Any> saveById(
        id: Int,
        input: SaveInvitationTemplateInput,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {

        return try {
            guestRsvpRepository.updateInvitationTemplate(
                id,
                input.convert(InvitationTemplateInput::class)
            ).onErrorResumeNext(UnexpectedFailureByIdMapper.instance).map { result ->
                when(result) {
                    is Success -> {
                        try {
                            Success(result.value.convert(type))
                        } catch (e: Exception) {
                            Failure(SaveInvitationError.NotSaved(e))
                        }
                    }
                    is Failure -> Failure(toErrorResponse(result.error))
                }
            }
        }  catch (e: Exception) {
            Single.just(Failure(SaveInvitationError.NotSaved(e)))
        }
    }

    /**
     * Only NoInternet keeps its own response; every other CustomError becomes NotSaved, with the
     * original error as its cause.
     */
    private fun toErrorResponse(error: CustomError): ErrorResponse = when(error) {
        is NoInternet -> ErrorResponse.NoInternet(error)
        else -> SaveInvitationError.NotSaved(error)
    }
}
