package net.wellavik.core.domain.guest.usecases.guestlayer.showguestlayerlater

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.t

/**
 * Success or failure of the request is carried in the Result.
 */
interface ShowGuestLayerLaterUseCase {
    operator fun invoke(): t<Result<Boolean, ErrorResponse>>
}
