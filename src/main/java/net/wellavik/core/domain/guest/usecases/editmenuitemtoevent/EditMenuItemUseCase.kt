/*
 * Declares the menu-item edit contract: given event, menu item and new title, emit one Result with
 * the updated item converted to the requested type, or an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.editmenuitemtoevent

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface EditMenuItemUseCase {
    fun <T : Any> execute(
        eventId: Int,
        menuItemId: Int,
        title: String,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
