/*
 * Loads one event's details from the event repository and converts the entity to a caller-chosen
 * type. Stream errors become Failure(Unexpected) before map runs. Map then either converts a
 * Success value or translates a Failure's CustomError into an ErrorResponse, so both repository
 * and conversion problems arrive as Failure values.
 */
package net.wellavik.core.domain.guest.usecases.getevent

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
import net.wellavik.core.domain.guest.domain.entities.event.EventDetailEntity
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository

class EventDetailUseCaseImpl(
    private val guestEventRepository: GuestEventRepository
) : EventDetailUseCase, Converter {

    /**
     * The KClass is captured in the map lambda because mapResult needs it to convert each
     * successful entity.
     */
    override fun <T : Any> getEventDetail(eventId: Int, type: KClass<T>): Single<Result<T, ErrorResponse>> {
        return guestEventRepository.getEventDetail(eventId)
            .onErrorResumeNext(::mapUnexpectedError)
            .map { result -> mapResult(result, type) }
    }

    /**
     * NotFound maps to EventError.EventNotFound and NoInternet is kept. Other CustomErrors,
     * including the Unexpected built by mapUnexpectedError, become ErrorResponse.Unexpected.
     */
    private fun mapError(input: CustomError): ErrorResponse =
        when (input) {
            is NotFound -> EventError.EventNotFound(input)
            is NoInternet -> ErrorResponse.NoInternet(input)
            else -> ErrorResponse.Unexpected(input)
        }

    /**
     * Turns a repository stream error into a value so the following map still receives a Result.
     */
    private fun mapUnexpectedError(error: Throwable): Single<Result<EventDetailEntity, CustomError>> {
        return Single.just(Failure(Unexpected(cause = error)))
    }

    private fun <T : Any> mapResult(input: Result<EventDetailEntity, CustomError>, targetType: KClass<T>): Result<T, ErrorResponse> {
        return when (input) {
            is Success -> try {
                // convert comes through the Converter interface. Any Exception it throws is caught
                // here, because onErrorResumeNext sits upstream and an exception inside map would
                // otherwise end the Single with an error.
                val convertedObject = input.value.convert(targetType)
                Success(convertedObject)
            } catch (ex: Exception) {
                Failure(ErrorResponse.Unexpected(ex))
            }

            is Failure -> {
                Failure(mapError(input.error))
            }
        }
    }
}
