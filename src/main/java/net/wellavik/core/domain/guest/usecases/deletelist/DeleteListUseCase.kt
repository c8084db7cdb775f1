/*
 * Contract for deleting a list by event and list id, emitting a Result with a Boolean or an
 * ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.deletelist

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single

interface DeleteListUseCase {
    fun deleteFromList(eventId : Int, listId: Int): Single<Result<Boolean, ErrorResponse>>
}
