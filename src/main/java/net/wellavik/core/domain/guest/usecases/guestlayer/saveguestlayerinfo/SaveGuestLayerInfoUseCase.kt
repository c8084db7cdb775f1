/*
 * Contract for saving guest layer info: each call returns one Single that emits either a Boolean
 * Success or an ErrorResponse Failure.
 */
package net.wellavik.core.domain.guest.usecases.guestlayer.saveguestlayerinfo

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.entities.inputs.GuestLayerInfoInput

interface SaveGuestLayerInfoUseCase {
    fun saveInfo(input: GuestLayerInfoInput): Single<Result<Boolean, ErrorResponse>>
}
