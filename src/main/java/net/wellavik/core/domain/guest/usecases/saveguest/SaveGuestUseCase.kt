/*
 * Saves a guest through the guest repository, either by updating it for an event or by creating
 * it, and converts the saved entity to the type the caller asks for. Both paths follow the same
 * order: convert the input to GuestInfoInput, call the repository, replace stream errors with
 * Failure(Unexpected), then map errors through mapError and convert a success value. Every failure
 * reaches the caller as a Failure value rather than as a stream error.
 */
package net.wellavik.core.domain.guest.usecases.saveguest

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
import io.reactivex.functions.Function

import kotlin.reflect.KClass

import net.wellavik.core.domain.guest.domain.entities.guestinfo.GuestInfoEntity
import net.wellavik.core.domain.guest.domain.entities.inputs.GuestInfoInput
import net.wellavik.core.domain.guest.domain.repositories.GuestRepository

class SaveGuestUseCase(
    private val guestRepository: GuestRepository
) : GuestSaver, Converter {

    override fun <T : Any> saveForEvent(
        eventId: Int,
        input: SaveGuestInput,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> = try {
        guestRepository
            .updateGuest(eventId, input.convert(GuestInfoInput::class))
            .onErrorResumeNext(SaveFailureMapper())
            .map {
                // An Unexpected produced by SaveFailureMapper is not NoInternet, so it ends up as
                // NotSavedError.
                when (it) {
                    is Failure -> Failure(mapError(it.error))
                    is Success ->
                        try {
                            // Converting the entity runs per emission, after the outer try has
                            // already returned, so it needs its own catch.
                            Success(it.value.convert(type))
                        } catch (e: Exception) {
                            Failure(SaveGuestError.NotSavedError(e))
                        }
                }
            }
    } catch (e: Exception) {
        Single.just(Failure(SaveGuestError.NotSavedError(e)))
    }

    override fun <T : Any> save(
        input: SaveGuestInput,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> = try {
        guestRepository
            .createGuest(input.convert(GuestInfoInput::class))
            .onErrorResumeNext(SaveErrorMapper())
            .map {
                when (it) {
                    is Failure -> Failure(mapError(it.error))
                    is Success ->
                        try {
                            Success(it.value.convert(type))
                        } catch (e: Exception) {
                            Failure(SaveGuestError.NotSavedError(e))
                        }
                }
            }
    } catch (e: Exception) {
        Single.just(Failure(SaveGuestError.NotSavedError(e)))
    }

    /**
     * Only a NoInternet error keeps its meaning for the caller. Every other CustomError, including
     * Unexpected, is reported as NotSavedError wrapping the original.
     */
    private fun mapError(error: CustomError): ErrorResponse =
        if (error is NoInternet) {
            ErrorResponse.NoInternet(error)
        } else {
            SaveGuestError.NotSavedError(error)
        }

    // Turns any upstream exception of the create call into an Unexpected failure result.
    private class SaveErrorMapper : Function<Throwable, SingleSource<out Result<GuestInfoEntity, CustomError>>> {
        override fun apply(exception: Throwable): SingleSource<out Result<GuestInfoEntity, CustomError>> =
            Single.just(Failure(Unexpected(cause = exception)))
    }

    // Turns any upstream exception of the update call into an Unexpected failure result.
    private class SaveFailureMapper : Function<Throwable, SingleSource<out Result<GuestInfoEntity, CustomError>>> {
        override fun apply(exception: Throwable): SingleSource<out Result<GuestInfoEntity, CustomError>> =
            Single.just(Failure(Unexpected(cause = exception)))
    }
}
