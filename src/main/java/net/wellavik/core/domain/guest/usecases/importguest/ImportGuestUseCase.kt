/*
 * Contract for importing a batch of guests, emitting a Boolean on success or an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.importguest

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

interface ImportGuestUseCase {
    fun importGuests(input: ImportGuestInput): Single<Result<Boolean, ErrorResponse>>
}
