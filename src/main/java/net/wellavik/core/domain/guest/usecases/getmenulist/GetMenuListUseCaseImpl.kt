/*
 * Fetches an event's menu items from the guest event repository and reshapes the result for
 * callers. Errors in the stream become Unexpected failures. Repository failures are mapped by
 * toErrorResponse, and each MenuItemEntity in a success is converted to the requested type.
 * Conversion runs inside map, on whichever scheduler emits the repository result.
 */
package net.wellavik.core.domain.guest.usecases.getmenulist

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.entities.MenuItemEntity
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import kotlin.reflect.KClass

class GetMenuListUseCaseImpl(val guestEventRepository: GuestEventRepository) : GetMenuListUseCase, Converter {

    override fun <T : Any> fetchLists(eventId: Int, type: KClass<T>): Single<Result<List<T>, ErrorResponse>> {
        // The recovery value has the repository's result type, so stream errors and returned
        // failures both go through the same map.
        return guestEventRepository.getMenuItems(eventId)
                .onErrorResumeNext { exception: Throwable ->
                    Single.just<Result<List<MenuItemEntity>, CustomError>>(Failure(Unexpected(cause = exception)))
                }
                .map { result ->
                    when (result) {
                        is Failure -> {
                            // The repository's CustomError is rewrapped as an ErrorResponse before
                            // reaching the caller.
                            Failure(toErrorResponse(result.error))
                        }
                        is Success -> {
                            // A failed conversion of any entity turns the whole result into a failure
                            try {
                                Success(result.value.map {
                                    it.convert(type)
                                })
                            } catch (e: Exception) {
                                // The conversion exception is kept as the cause of the Unexpected
                                // failure.
                                Failure(ErrorResponse.Unexpected(e))
                            }
                        }
                    }
                }
    }

    /**
     * Translates a CustomError into an ErrorResponse, passing the original along as cause.
     * BadRequest is reported as GetMenuListError.NotFound, NoInternet stays general, and every
     * other error becomes Unexpected.
     */
    private fun toErrorResponse(customError: CustomError): ErrorResponse {
        return when (customError) {
            is BadRequest -> {
                GetMenuListError.NotFound(customError)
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
