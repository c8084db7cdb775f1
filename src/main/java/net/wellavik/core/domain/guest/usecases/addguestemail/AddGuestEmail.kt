/*
 * Contract for setting a guest's email by guest id, answered as a Result of Boolean or
 * ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.addguestemail

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

/**
 * The contract for AddGuestEmailUseCase
 */
interface AddGuestEmail {
    fun addGuestEmail(guestId: Int, email: String): Single<Result<Boolean, ErrorResponse>>
}
