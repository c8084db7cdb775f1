/*
 * Loads guest lists from the repository, either all guests or the guests for one id, and converts
 * each entity to the requested type. Each public method only picks the repository call and hands
 * its Single to convertGuestList. That shared method does the error recovery, the element
 * conversion and the error mapping. GuestListErrorMapper first turns stream errors into Failure
 * values, so the map step only deals with Success and Failure.
 */
package net.wellavik.core.domain.guest.usecases.getlistofguests

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.core.domain.guest.domain.entities.guestinfo.GuestEntity
import net.wellavik.core.domain.guest.domain.repositories.InvitationTemplateRepository

class GetGuestListUseCaseImpl (
    private val guestRsvpRepository: InvitationTemplateRepository
) : Converter, GetGuestListUseCase {


    override fun <T : Any> fetchGuests(type: KClass<T>): Single<Result<List<T>, ErrorResponse>> {
        return convertGuestList(guestRsvpRepository.getAllGuests(), type)
    }

    override fun <T : Any> fetchGuestsById(
        id: Int,
        type: KClass<T>,
    ): Single<Result<List<T>, ErrorResponse>> {
        return convertGuestList(guestRsvpRepository.getInvitationGuests(id), type)
    }

    private fun <T : Any> convertGuestList(
        source: Single<Result<List<GuestEntity>, CustomError>>,
        type: KClass<T>,
    ): Single<Result<List<T>, ErrorResponse>> {
        // Recovery must come before map so that repository errors reach the when as Failure values
        // instead of ending the stream.
        return source
            .onErrorResumeNext(GuestListErrorMapper())
            .map {
                when (it) {
                    is Success -> {
                        // Conversion is all or nothing. With three entities where the second
                        // convert throws, the result is a single Failure holding Unexpected, and
                        // no partial list is emitted. An empty list becomes an empty Success
                        // without any call to convert.
                        try {
                            val value = it.value
                            val mappedValue = value.map { guestEntity ->
                                guestEntity.convert(type)
                            }
                            Success(mappedValue)
                        } catch (e: Exception) {
                            Failure(ErrorResponse.Unexpected(e))
                        }
                    }

                    is Failure -> {
                        val error = it.error
                        Failure(error.toErrorResponse())
                    }
                }
            }
    }

    /**
     * Only NotFound becomes Generic. Unlike the invitation info use case, BadRequest is reported
     * as Unexpected.
     */
    private fun CustomError.toErrorResponse() =

        if (this is NotFound) GetGuestListError.Generic(cause = this)
        else if (this is NoInternet) ErrorResponse.NoInternet(this)
        else ErrorResponse.Unexpected(this)

}
