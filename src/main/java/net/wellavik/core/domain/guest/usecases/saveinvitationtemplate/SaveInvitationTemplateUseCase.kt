/*
 * Defines creating or updating an invitation template from one input, returning the saved result
 * converted to a caller-chosen type, or an error response.
 */
package net.wellavik.core.domain.guest.usecases.saveinvitationtemplate

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import kotlin.reflect.KClass

interface SaveInvitationTemplateUseCase {

    fun <T: Any> save(
        input: SaveInvitationTemplateInput,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>

    fun <T: Any> saveById(
        id: Int,
        input: SaveInvitationTemplateInput,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
