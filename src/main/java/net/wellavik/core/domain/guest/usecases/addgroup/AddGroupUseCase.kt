package net.wellavik.core.domain.guest.usecases.addgroup

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

/**
 * The contract for the add group use case.
 */
interface AddGroupUseCase {
    /**
     * Adds a group with the given name and converts the new group into the requested type T.
     */
    fun <T : Any> addGroup(name: String, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
