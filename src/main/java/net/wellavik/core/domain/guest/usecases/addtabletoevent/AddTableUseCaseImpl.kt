/*
 * Creates a table for an event and reports the outcome as a Result. The repository call runs
 * first, and any thrown stream error is turned into a failure value. A single map step then either
 * converts the entity or wraps the error. Every failure the caller sees is an AddTableFailure,
 * whether it came from the repository, a stream error or the conversion.
 */
package net.wellavik.core.domain.guest.usecases.addtabletoevent

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single
import io.reactivex.SingleSource

import kotlin.reflect.KClass

import net.wellavik.core.domain.guest.domain.entities.table.TableEntity
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository

/**
 * Saves the table through createTable on the repository, then converts the returned table entity
 * to the caller's type.
 */
class AddTableUseCaseImpl(
    private val guestEventRepository: GuestEventRepository
) : AddTableUseCase, Converter {
    /**
     * Nothing runs until the returned Single is subscribed. The error handler sits before map, so
     * a thrown error also passes through the Failure branch below.
     */
    override fun <T : Any> addTableToEvent(
        eventId: Int,
        name: String,
        type: String,
        seats: Int,
        tableNumber: Int?,
        typeClass: KClass<T>
    ): Single<Result<T, ErrorResponse>> =
        guestEventRepository.createTable(eventId, name, type, seats, tableNumber)
            .onErrorResumeNext(AddTableErrorHandler)
            .map {
                when (it) {
                    is Success -> try {
                        Success(
                            it.value.convert(typeClass
                            )
                        )
                    } catch (e: Exception) {
                        // A conversion exception becomes a failure value here instead of an error
                        // signal on the stream.
                        Failure<ErrorResponse>(
                            error = AddTableError.AddTableFailure(e)
                        )
                    }
                    is Failure -> Failure(error = it.error.mapError())
                }
            }

    /**
     * Wraps any repository error without inspecting its kind, including the Unexpected produced by
     * the handler.
     */
    private fun CustomError.mapError(): ErrorResponse =
        AddTableError.AddTableFailure(this)

    // Turns any stream error into an Unexpected failure result
    private object AddTableErrorHandler :
            (Throwable) -> SingleSource<Result<TableEntity, CustomError>> {
        override fun invoke(error: Throwable): SingleSource<Result<TableEntity, CustomError>> {
            return Single.just(
                Failure(
                    Unexpected(
                        cause = error
                    )
                )
            )
        }
    }
}
