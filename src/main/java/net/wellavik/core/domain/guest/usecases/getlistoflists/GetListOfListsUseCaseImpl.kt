/*
 * Fetches an event's lists from the guest event repository and reshapes the repository's result
 * into the use case's result. Errors in the stream become Unexpected failures. Failures are mapped
 * to ErrorResponse subtypes by toErrorResponse. Successes have each ListEntity converted to the
 * caller's type. Conversion runs inside map, so it happens on whichever scheduler emits the
 * repository result.
 */
package net.wellavik.core.domain.guest.usecases.getlistoflists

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
import net.wellavik.core.domain.guest.domain.entities.list.ListEntity
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import kotlin.reflect.KClass

class GetListOfListsUseCaseImpl(val guestEventRepository: GuestEventRepository) : GetListOfListsUseCase, Converter {

    override fun <T : Any> fetchLists(eventId: Int, type: KClass<T>): Single<Result<List<T>, ErrorResponse>> {
        // The recovery value is typed like the repository's result, so a failed stream and a
        // returned Failure both reach the same map branch.
        return guestEventRepository.getLists(eventId)
                .onErrorResumeNext { exception: Throwable ->
                    Single.just<Result<List<ListEntity>, CustomError>>(Failure(Unexpected(cause = exception)))
                }
                .map { result ->
                    when (result) {
                        is Failure -> {
                            // The repository's Failure holds a CustomError, which is rewrapped
                            // here as an ErrorResponse.
                            Failure(toErrorResponse(result.error))
                        }
                        is Success -> {
                            // A failed conversion of any entity turns the whole result into a failure
                            try {
                                Success(result.value.map {
                                    it.convert(type)
                                })
                            } catch (e: Exception) {
                                // The thrown exception becomes the cause, so the caller still sees
                                // why conversion of an entity failed.
                                Failure(ErrorResponse.Unexpected(e))
                            }
                        }
                    }
                }
    }

    /**
     * Maps a CustomError to an ErrorResponse and keeps the original error as the cause. Only
     * NotFound gets the list-specific type, NoInternet keeps its general type, and every other
     * error becomes Unexpected.
     */
    private fun toErrorResponse(customError: CustomError): ErrorResponse {
        return when (customError) {
            is NotFound -> {
                GetListOfListsError.NotFound(customError)
            }
            is NoInternet -> {
                ErrorResponse.NoInternet(customError)
            }
            else -> {
                ErrorResponse.Unexpected(customError)
            }
        }
    }
}
