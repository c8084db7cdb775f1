/*
 * Ignores guests through the repository and turns the outcome into a Result with an ErrorResponse
 * error. A single id is wrapped in a one-element list and handled by the list path. Thrown errors
 * become Failure(Unexpected) before the map step sorts the failures.
 */
package net.wellavik.core.domain.guest.usecases.ignoreguest

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.repositories.GuestRepository

class IgnoreGuestUseCaseImpl(private val guestRepository: GuestRepository) : IgnoreGuestUseCase {

    /**
     * For example, id 7 becomes listOf(7), so both entry points share one error mapping.
     */
    override fun ignoreGuest(guestId: Int): Single<Result<Boolean, ErrorResponse>> = ignoreGuests(listOf(guestId))

    fun ignoreGuests(guestIdList: List<Int>): Single<Result<Boolean, ErrorResponse>> =
        guestRepository
            .ignoreGuests(guestIdList)
            .onErrorResumeNext { IgnoreUnexpectedMapper(it) }
            .map {
                when (it) {
                    is Success -> it
                    is Failure -> Failure(toErrorResponse(it.error))
                }
            }

    /**
     * Only NoInternet keeps its own response. Anything else, including the Unexpected made from a
     * thrown error, becomes NotIgnoredError.
     */
    private fun toErrorResponse(error: CustomError): ErrorResponse = when (error) {
        is NoInternet -> ErrorResponse.NoInternet(error)
        else -> IgnoreGuestError.NotIgnoredError(error)
    }
}
