/*
 * Asks the repository to show the guest layer later. A thrown error first becomes
 * Failure(Unexpected), then every Failure becomes ErrorResponse.Unexpected, so subscribers receive
 * a value rather than onError.
 */
package net.wellavik.core.domain.guest.usecases.guestlayer.showguestlayerlater

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.repositories.GuestLayerRepository

class ShowGuestLayerLaterUseCaseImpl(private val repository: GuestLayerRepository) :
    ShowGuestLayerLaterUseCase {

    override fun invoke(): Single<Result<Boolean, ErrorResponse>> =
        repository.showGuestLayerLater()
            .onErrorResumeNext { ShowUnexpectedMapper(it) }
            .map { ShowErrorResponseMapper(it) }
}
