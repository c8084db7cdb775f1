/*
 * Renames a group through the group repository and hands the updated group back as whatever type
 * the caller asks for. Stream errors are caught by GroupErrorMapper and become a Failure holding
 * Unexpected, so the Single emits a Result rather than an error. Failures are translated by
 * mapErrorResponse, while a successful GroupEntity is passed to convert, which comes from the
 * Converter interface this class implements.
 */
package net.wellavik.core.domain.guest.usecases.editgroup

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
import io.reactivex.functions.Function

import kotlin.reflect.KClass

import net.wellavik.core.domain.guest.domain.entities.group.GroupEntity
import net.wellavik.core.domain.guest.domain.repositories.GroupRepository

class EditGroupUseCaseImpl(
    private val guestGroupRepository: GroupRepository
) : EditGroupUseCase, Converter {

    override fun <T : Any> editGroup(id: Int, name: String, type: KClass<T>): Single<Result<T, ErrorResponse>> {
        return guestGroupRepository.updateGroup(id, name)
            .onErrorResumeNext(GroupErrorMapper)
            .map {
                when (it) {
                    is Failure -> Failure(it.error.mapErrorResponse())
                    is Success -> {
                        // Any exception thrown by convert is caught here so the stream still emits
                        // a Result: it becomes a Failure with ErrorResponse.Unexpected holding
                        // that exception.
                        try {
                            Success(it.value.convert(type))
                        } catch (e: Exception) {
                            Failure(ErrorResponse.Unexpected(e))
                        }
                    }
                }
            }
    }

    // Turns any stream error into an Unexpected failure result
    private object GroupErrorMapper : Function<Throwable, SingleSource<out Result<GroupEntity, CustomError>>> {
        override fun apply(error: Throwable): SingleSource<out Result<GroupEntity, CustomError>> {
            return Single.just(Failure(Unexpected(cause = error)))
        }
    }

    /**
     * Same split as in the event-setting use case: NotFound and BadRequest become GroupCauseError,
     * NoInternet becomes ErrorResponse.NoInternet, and all else becomes Unexpected.
     */
    private fun CustomError.mapErrorResponse(): ErrorResponse {
        return when (this) {
            is NotFound, is BadRequest -> EditGroupError.GroupCauseError(this)
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
    }
}
