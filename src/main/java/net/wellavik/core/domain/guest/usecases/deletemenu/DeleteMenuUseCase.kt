/*
 * Contract for deleting a menu item by event and menu id; the method name matches the list use
 * case.
 */
package net.wellavik.core.domain.guest.usecases.deletemenu

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single

interface DeleteMenuUseCase {
    fun deleteFromList(eventId: Int, menuId: Int): Single<Result<Boolean, ErrorResponse>>
}
