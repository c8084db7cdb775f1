/*
 * Contract for deleting a table; unlike the other delete use cases, tableId comes before eventId.
 */
package net.wellavik.core.domain.guest.usecases.deletetable

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single

interface DeleteTableUseCase {
    fun deleteFromList(tableId: Int, eventId: Int): Single<Result<Boolean, ErrorResponse>>
}
