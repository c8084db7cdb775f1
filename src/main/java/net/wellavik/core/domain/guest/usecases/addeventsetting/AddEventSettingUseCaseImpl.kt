/*
 * Adds event settings through the repository and converts its failures into use-case error types.
 * A stream error first becomes an Unexpected Failure through UnexpectedErrorMapper. Each Failure's
 * CustomError is then remapped, while a Success passes through unchanged.
 */
package net.wellavik.core.domain.guest.usecases.addeventsetting

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success

import io.reactivex.Single

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository

class AddEventSettingUseCaseImpl(
    private val guestEventRepository: GuestEventRepository
) : AddEventSettingUseCase {

    override fun invoke(title: String, isPublished: Boolean, listsEnabled: Boolean): Single<Result<Int, ErrorResponse>> {
        // Errors are recovered before map, so a thrown error also arrives as a Failure and goes
        // through mapError.
        return guestEventRepository.addEventSetting(title, isPublished, listsEnabled)
            .onErrorResumeNext(UnexpectedErrorMapper)
            .map {
                when (it) {
                    is Success -> it
                    is Failure -> Failure(error = mapError(it.error))
                }
            }
    }

    /**
     * NotFound and BadRequest become CauseError and NoInternet becomes ErrorResponse.NoInternet;
     * any other CustomError becomes ErrorResponse.Unexpected.
     */
    private fun mapError(error: CustomError): ErrorResponse {
        return if (error is NotFound || error is BadRequest) {
            AddEventSettingError.CauseError(error)
        } else if (error is NoInternet) {
            ErrorResponse.NoInternet(error)
        } else {
            ErrorResponse.Unexpected(error)
        }
    }
}
