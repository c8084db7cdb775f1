/*
 * Fetches one table's details from the guest event repository and converts them into a
 * caller-chosen type. Every outcome is delivered as a Result rather than as a stream error.
 * Repository errors are first folded into a Failure. After that, every Failure and every failed
 * conversion becomes GetEventTableError.NotFound.
 */
package net.wellavik.core.domain.guest.usecases.geteventtable

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository

class GetEventTableInteractor(
    private val eventRepository: GuestEventRepository
) : GetEventTableUseCase, Converter {

    override fun <T : Any> fetchEventTable(eventId: Int?, tableId: Int, type: KClass<T>): Single<Result<T, ErrorResponse>> =
        eventRepository.getTableDetails(eventId, tableId)
            .onErrorResumeNext { Single.just(Failure(Unexpected(cause = it))) }
            .map {
                when (it) {
                    is Failure -> Failure(it.error.toError())
                    is Success -> {
                        try {
                            Success(it.value.convert(type))
                        } catch (exception: Exception) {
                            Failure(GetEventTableError.NotFound(exception))
                        }
                    }
                }
            }

    /**
     * Maps any CustomError, whatever its kind, to NotFound and keeps the original error as the
     * cause.
     */
    private fun CustomError.toError(): ErrorResponse =
        GetEventTableError.NotFound(this)
}
