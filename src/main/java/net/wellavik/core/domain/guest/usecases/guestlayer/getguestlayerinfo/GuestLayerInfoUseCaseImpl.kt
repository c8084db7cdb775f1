/*
 * Fetches guest layer info from the repository and converts it to the requested type.
 * GuestLayerErrorMapper first turns stream errors into a Failure. The map step then converts
 * successes and flattens every failure into ErrorResponse.Unexpected, without telling error kinds
 * apart as the tracking use case does.
 */
package net.wellavik.core.domain.guest.usecases.guestlayer.getguestlayerinfo

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.core.domain.guest.domain.entities.guestlayer.GuestLayerInfoEntity
import net.wellavik.core.domain.guest.domain.repositories.GuestLayerRepository

class GuestLayerInfoUseCaseImpl(
    private val repository: GuestLayerRepository
) : GuestLayerInfoUseCase, Converter {

    override fun <T : Any> fetch(type: KClass<T>): Single<Result<T, ErrorResponse>> {
        return repository
            .getGuestLayerInfo()
            .onErrorResumeNext(GuestLayerErrorMapper)
            .map { result ->
                when (result) {
                    is Success -> {
                        try {
                            // Exceptions thrown by convert are caught and reported as an
                            // unexpected failure instead of erroring the Single.
                            Success(result.value.convert(type))
                        } catch (expcetion: Exception) {
                            Failure(ErrorResponse.Unexpected(expcetion))
                        }
                    }
                    is Failure -> {
                        // Passes the CustomError's cause rather than the error itself. For a
                        // Failure built by GuestLayerErrorMapper, that cause is the original
                        // thrown exception.
                        Failure(ErrorResponse.Unexpected(result.error.cause))
                    }

                }
            }
    }
}

private object GuestLayerErrorMapper: (Throwable) -> Single<Result<GuestLayerInfoEntity, CustomError>>{
    /**
     * Emits Failure(Unexpected) wrapping the exception, so the map step above handles repository
     * errors like any other Failure.
     */
    override fun invoke(exception: Throwable): Single<Result<GuestLayerInfoEntity, CustomError>> =
        Single.just(
            Failure(Unexpected(cause = exception))
        )
}
