/*
 * Contract for deleting one group by id, emitting a single success or error result.
 */
package net.wellavik.core.domain.guest.usecases.deletegroup

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

interface DeleteGroupUseCase {
    fun execute(groupId: Int): Single<Result<Boolean, ErrorResponse>>
}
