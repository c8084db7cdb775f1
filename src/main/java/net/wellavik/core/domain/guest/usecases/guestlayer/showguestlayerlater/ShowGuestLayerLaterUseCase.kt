/*
 * Contract for deferring the guest layer: invoking it yields one Single of a Boolean Success or an
 * ErrorResponse Failure.
 */
package net.wellavik.core.domain.guest.usecases.guestlayer.showguestlayerlater

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single

interface ShowGuestLayerLaterUseCase {
    operator fun invoke(): Single<Result<Boolean, ErrorResponse>>
}
