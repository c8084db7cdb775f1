/*
 * Saves guest layer info through the repository and reshapes the outcome into a Result with an
 * ErrorResponse error.
 */
package net.wellavik.core.domain.guest.usecases.guestlayer.saveguestlayerinfo

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.entities.inputs.GuestLayerInfoInput
import net.wellavik.core.domain.guest.domain.repositories.GuestLayerRepository

class SaveGuestLayerInfoUseCaseImpl(private val repository: GuestLayerRepository) :
    SaveGuestLayerInfoUseCase {

    /**
     * The order matters: a thrown error first becomes a Failure(Unexpected) item, then map turns
     * every Failure into ErrorResponse.Unexpected, so a thrown cause ends up wrapped twice.
     */
    override fun saveInfo(input: GuestLayerInfoInput): Single<Result<Boolean, ErrorResponse>> =
        repository
            .updateGuestLayerInfo(input)
            .onErrorResumeNext { SaveUnexpectedMapper(it) }
            .map { SaveErrorResponseMapper(it) }
}
