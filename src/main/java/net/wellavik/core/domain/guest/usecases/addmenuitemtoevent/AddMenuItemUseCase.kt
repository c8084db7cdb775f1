/*
 * Contract for adding a titled menu item to an event, with the created item converted to the
 * requested type T.
 */
package net.wellavik.core.domain.guest.usecases.addmenuitemtoevent

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import kotlin.reflect.KClass

interface AddMenuItemUseCase {

    fun <T : Any> addMenuItemToEvent(
        eventId: Int,
        title: String,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
