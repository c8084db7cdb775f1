/*
 * Loads the tables of one event from the repository and converts each entity to the caller's type,
 * returning a Result list or an ErrorResponse. Repository stream errors become
 * Failure(Unexpected), and repository failures are translated by toErrorResponse. Conversion
 * problems are caught inside the map step, so failures reach subscribers as values.
 */
package net.wellavik.core.domain.guest.usecases.gettablelist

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

import net.wellavik.core.domain.guest.domain.entities.table.TableEntity
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository

class TableListUseCaseImpl(
    private val guestEventRepository: GuestEventRepository
) : TableListUseCase, Converter {

    /**
     * The eventId goes straight to getTables; any Single error from it becomes
     * Failure(Unexpected(cause = error)), so downstream only handles Result values.
     */
    override fun <T : Any> fetchTableList(eventId: Int, type: KClass<T>):
        Single<Result<List<T>, ErrorResponse>> =
        guestEventRepository.getTables(eventId)
            .onErrorResumeNext { error: Throwable ->
                Single.just<Result<List<TableEntity>, CustomError>>(
                    Failure(
                        Unexpected(cause = error)
                    )
                )
            }
            .map { innerRes ->
                when (innerRes) {
                    is Failure -> Failure(innerRes.error.toErrorResponse())
                    is Success -> {
                        // Conversion is all-or-nothing: if one table out of five throws, the call
                        // yields a Failure and no partial list. An empty table list yields Success
                        // with an empty list.
                        try {
                            Success(
                                innerRes.value.map { table ->
                                    table.convert(type)
                                }
                            )
                        } catch (exception: Throwable) {
                            // Throwable is caught here, so Errors raised during conversion are
                            // also reported as Failure(ErrorResponse.Unexpected) rather than
                            // terminating the Single.
                            Failure(
                                ErrorResponse.Unexpected(
                                    exception
                                )
                            )
                        }
                    }
                }
            }

    /**
     * BadRequest has no branch here, so it falls to ErrorResponse.Unexpected; only NotFound
     * becomes TableListNotFound, and the original error is kept as cause.
     */
    @SuppressWarnings("Detekt.UnusedPrivateMember")
    private fun CustomError.toErrorResponse(): ErrorResponse =
        when (this) {
            is NotFound -> TableListError.TableListNotFound(this)
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
}
