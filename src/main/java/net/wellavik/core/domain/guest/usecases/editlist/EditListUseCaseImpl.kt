/*
 * Renames a list through the guest event repository and reshapes the repository's result for
 * callers. The repository Single passes through two stages. First, a stream error becomes a
 * Failure wrapping Unexpected. Then a Success value is converted to the caller's requested type,
 * and a Failure's CustomError is mapped onto an ErrorResponse. Subscribers therefore see
 * repository errors as Failure values.
 */
package net.wellavik.core.domain.guest.usecases.editlist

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
import io.reactivex.SingleSource

import kotlin.reflect.KClass

import net.wellavik.core.domain.guest.domain.entities.list.ListEntity
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository

class EditListUseCaseImpl(
    private val guestEventRepository: GuestEventRepository
) : EditListUseCase, Converter {

    override fun <T : Any> execute(
        eventId: Int,
        listId: Int,
        name: String,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> =
        guestEventRepository
            .updateList(eventId, listId, name)
            .onErrorResumeNext(ErrorToFailureMapper)
            .map { result ->
                when (result) {
                    is Success ->
                        try {
                            // convert comes from the Converter interface this class implements and
                            // turns the ListEntity into an instance of type.
                            Success(result.value.convert(type))
                        } catch (e: Exception) {
                            // An exception during conversion becomes a Failure instead of erroring
                            // the Single.
                            Failure(ErrorResponse.Unexpected(e))
                        }
                    is Failure -> Failure(mapError(result.error))
                }
            }

    /**
     * NotFound and BadRequest both become EditListError.CauseError, and NoInternet maps to
     * ErrorResponse.NoInternet. Every other CustomError, including the Unexpected built by
     * ErrorToFailureMapper, becomes ErrorResponse.Unexpected.
     */
    private fun mapError(error: CustomError): ErrorResponse {
        return when (error) {
            is NotFound,
            is BadRequest -> EditListError.CauseError(error)
            is NoInternet -> ErrorResponse.NoInternet(error)
            else -> ErrorResponse.Unexpected(error)
        }
    }

    /**
     * Given to onErrorResumeNext, so a thrown error becomes a one-item Single of
     * Failure(Unexpected), which mapError then turns into ErrorResponse.Unexpected.
     */
    private object ErrorToFailureMapper :
        (Throwable) -> SingleSource<Result<ListEntity, CustomError>> {
        override fun invoke(error: Throwable): SingleSource<Result<ListEntity, CustomError>> {
            return Single.just(Failure(Unexpected(cause = error)))
        }
    }
}
