/*
 * Updates a table through the guest event repository and converts the result to the caller's
 * chosen type. The shared resume function first turns a thrown repository error into a Failure.
 * Then map sorts each Result: success values are converted, and failures are wrapped in
 * EditTableCauseError.
 */
package net.wellavik.core.domain.guest.usecases.edittable

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository

class EditTableUseCaseImpl(private val guestEventRepository: GuestEventRepository) : EditTableUseCase, Converter {

    override fun <T : Any> execute(
        guestEventId: Int,
        tableId: Int,
        name: String,
        type: String,
        maxCap: Int,
        seats: Int?,
        typeClass: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        return guestEventRepository.updateTable(
            guestEventId,
            tableId,
            name,
            type,
            maxCap,
            seats
        ).onErrorResumeNext(EditTableThrowableToFailure.instance)
            .map {
                when (it) {
                    is Success -> {
                        try {
                            // convert comes from the Converter interface. If it throws for the
                            // requested class, the exception becomes a Failure and does not break
                            // the stream.
                            Success(it.value.convert(typeClass))
                        } catch (e: Exception) {
                            Failure(EditTableError.EditTableCauseError(e))
                        }
                    }
                    is Failure -> {
                        Failure(mapError(it.error))
                    }
                }
            }
    }

    private fun mapError(it: CustomError): ErrorResponse {
        // There is only an else branch, so every CustomError becomes EditTableCauseError,
        // including the Unexpected built from a thrown repository error.
        return when (it) {
            else -> EditTableError.EditTableCauseError(it)
        }
    }
}
