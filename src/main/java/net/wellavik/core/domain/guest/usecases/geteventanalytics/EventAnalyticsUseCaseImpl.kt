/*
 * Fetches analytics for one event or for the home view from the event repository and converts the
 * entity to a caller-chosen type. The chosen Single's errors become Failure(Unexpected) before map
 * runs. Map then converts a Success or translates a Failure's CustomError, so both repository and
 * conversion problems arrive as Failure values.
 */
package net.wellavik.core.domain.guest.usecases.geteventanalytics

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
import net.wellavik.core.domain.guest.domain.entities.event.EventAnalyticsEntity
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository

class EventAnalyticsUseCaseImpl(
    private val guestEventRepository: GuestEventRepository
) : EventAnalyticsUseCase, Converter {

    /**
     * The fallback happens only when getAnalytics itself returns null. If its Single later fails,
     * home analytics is not tried, and the error becomes ErrorResponse.Unexpected.
     */
    override fun <T : Any> getEventAnalytics(
        eventId: Int?,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        // A non-null id tries getAnalytics first. getHomeAnalytics, without an id, is used when
        // that call returns null or eventId is null.
        return (if (eventId != null) guestEventRepository.getAnalytics(eventId) ?: guestEventRepository.getHomeAnalytics() else guestEventRepository.getHomeAnalytics())
            .onErrorResumeNext(::mapUnexpectedError)
            .map { result -> mapResult(result, type) }
    }

    /**
     * NotFound maps to EventAnalyticsNotFound and NoInternet is kept. Every other CustomError
     * becomes ErrorResponse.Unexpected.
     */
    private fun mapError(input: CustomError): ErrorResponse =
        when (input) {
            is NotFound -> EventAnalyticsError.EventAnalyticsNotFound(input)
            is NoInternet -> ErrorResponse.NoInternet(input)
            else -> ErrorResponse.Unexpected(input)
        }

    /**
     * Applies to whichever Single was chosen, event or home, turning its error into a Failure
     * value.
     */
    private fun mapUnexpectedError(error: Throwable): Single<Result<EventAnalyticsEntity, CustomError>> {
        return Single.just(Failure(Unexpected(cause = error)))
    }

    private fun <T : Any> mapResult(input: Result<EventAnalyticsEntity, CustomError>, targetType: KClass<T>): Result<T, ErrorResponse> {
        return when (input) {
            is Success -> try {
                // Conversion exceptions are caught here because an exception thrown inside map is
                // downstream of onErrorResumeNext and would otherwise fail the Single.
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
