/*
 * Fetches all friend entities from the repository and returns, inside a Result, the ones that can
 * be converted to the requested type. Rx errors are folded into an Unexpected failure before
 * mapping. Repository failures are translated to ErrorResponse subtypes by toErrorResponse. As a
 * result, the Single emits a Failure instead of signalling an error.
 */
package net.wellavik.core.core_domain_messages.usecases.getfriendlist

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.core.core_domain_messages.domain.entities.FriendEntity
import net.wellavik.core.core_domain_messages.domain.repositories.FriendRepository

class GetFriendListUseCaseImpl(
    private val friendRepository: FriendRepository
) : GetFriendListUseCase, Converter {

    /**
     * A conversion failure here never fails the whole result. For example, with three entities of
     * which one throws, the Success holds two items, and if all three throw it holds an empty
     * list.
     */
    override fun <T : Any> fetchFriends(type: KClass<T>): Single<Result<List<T>, ErrorResponse>> =
        friendRepository
            .getAll()
            .onErrorReturn { exception -> exception.toFailure() }
            .map { result: Result<List<FriendEntity>, CustomError> ->
                when (result) {
                    is Failure -> Failure(result.error.toErrorResponse())
                    is Success -> Success(
                        result.value
                            // Drops entities that cannot be converted to the requested type
                            .filter { entity ->
                                try {
                                    // The entity is converted here only to test it. Kept entities
                                    // are converted a second time by the following map, so convert
                                    // runs twice for each of them.
                                    entity.convert(type)
                                    true
                                } catch (exception: Exception) {
                                    false
                                }
                            }.map { entity ->
                                entity.convert(type)
                            }
                    )
                }
            }

    /**
     * BadRequest and NotFound map to GetFriendListError.CauseError. Other errors that are not
     * NoInternet, including those built by toFailure, become ErrorResponse.Unexpected.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse = when (this) {
        is BadRequest,
        is NotFound -> GetFriendListError.CauseError(this)
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> ErrorResponse.Unexpected(this)
    }

    private fun Throwable.toFailure(): Result<Nothing, CustomError> =
        Failure(Unexpected(cause = this))
}
