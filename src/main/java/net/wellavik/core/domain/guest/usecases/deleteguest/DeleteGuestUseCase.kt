/*
 * Contract for deleting guests by id, either a list in one batch or a single guest, each emitting
 * one result.
 */
package net.wellavik.core.domain.guest.usecases.deleteguest

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

interface DeleteGuestUseCase {
    fun executeBatch(guestIdList: List<Int>): Single<Result<Boolean, ErrorResponse>>
    fun execute(guestId: Int): Single<Result<Boolean, ErrorResponse>>
}
