/*
 * Adds a group through GroupRepository and returns it converted to the type the caller asks for.
 * AddGroupErrorMapper first replaces errors in the repository Single. A single map then turns each
 * result into its public form: successes are converted, and failures are mapped to ErrorResponse
 * kinds by mapError.
 */
package net.wellavik.core.domain.guest.usecases.addgroup

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.core.domain.guest.domain.entities.group.GroupEntity
import net.wellavik.core.domain.guest.domain.repositories.GroupRepository

/** Operation for add group Use Case. */
internal class AddGroupUseCaseImpl(private val guestGroupRepository: GroupRepository) :
    AddGroupUseCase, Converter {

    /**
     * Repository stream errors and conversion exceptions both reach the caller as Failure values,
     * not as an error on the Single.
     */
    override fun <T : Any> addGroup(name: String, type: KClass<T>): Single<Result<T, ErrorResponse>> {
        return guestGroupRepository.addGroup(name)
            .onErrorResumeNext(AddGroupErrorMapper)
            .map { result: Result<GroupEntity, CustomError> ->
                when (result) {
                    is Success -> {
                        // This try is needed because the error mapper sits upstream of this map,
                        // so it cannot catch an exception thrown by convert.
                        try {
                            Success(result.value.convert(type))
                        } catch (ex: Exception) {
                            // Unlike repository failures, a conversion failure does not go through
                            // mapError.
                            Failure(ErrorResponse.Unexpected(ex))
                        }
                    }

                    is Failure -> Failure(mapError(result.error))
                }
            }
    }

    /**
     * NotFound and BadRequest become AddGroupError.CauseError, and NoInternet keeps its kind. Any
     * other error, such as the Unexpected built by AddGroupErrorMapper, becomes
     * ErrorResponse.Unexpected.
     */
    private fun mapError(cause: CustomError): ErrorResponse = when (cause) {
        is NotFound,
        is BadRequest -> AddGroupError.CauseError(cause)
        is NoInternet -> ErrorResponse.NoInternet(cause)
        else -> ErrorResponse.Unexpected(cause)
    }
}
