/*
 * Adapts the remote guest data source to the guest layer repository contract and turns remote
 * results into domain results. The fetch converts only a Success payload, turns any conversion
 * exception into an Unexpected failure and passes a Failure through unchanged. The update converts
 * its input before calling the source, and the dismiss call is returned untouched.
 */
package net.wellavik.core.domain.guest.data.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import net.wellavik.core.domain.guest.data.datasources.remoteguest.RemoteGuestDataSource
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestlayer.RemoteGuestLayerInfoInput
import net.wellavik.core.domain.guest.domain.entities.guestlayer.GuestLayerInfoEntity
import net.wellavik.core.domain.guest.domain.entities.inputs.GuestLayerInfoInput
import net.wellavik.core.domain.guest.domain.repositories.GuestLayerRepository

class GuestLayerRepositoryImpl(
    private val remoteGuestDS: RemoteGuestDataSource
) : GuestLayerRepository, Converter {

    override fun getGuestLayerInfo(): Single<Result<GuestLayerInfoEntity, CustomError>> {
        return remoteGuestDS.getGuestLayerInfo().map { result ->
            when (result) {
                is Failure -> result
                is Success -> try {
                    Success(result.value.convert(GuestLayerInfoEntity::class))
                } catch (e: Exception) {
                    // A payload that cannot be converted becomes a Failure value, so the Single
                    // still succeeds instead of signalling an error.
                    Failure(Unexpected(cause = e))
                }
            }
        }
    }

    override fun updateGuestLayerInfo(input: GuestLayerInfoInput): Single<Result<Boolean, CustomError>> {
        return try {
            // If this conversion throws, no Single exists yet, so the outer catch returns an
            // already-completed failed Single and the call itself never throws.
            val inputUpdate = input.convert(RemoteGuestLayerInfoInput::class) as RemoteGuestLayerInfoInput
            remoteGuestDS.updateGuestLayerInfo(inputUpdate).map { result ->
                when (result) {
                    is Success -> Success(result.value)
                    is Failure -> result
                }
            }
        } catch (e: Exception) {
            Single.just<Result<Boolean, CustomError>>(Failure(Unexpected(cause = e)))
        }
    }

    override fun showGuestLayerLater(): Single<Result<Boolean, CustomError>> {
        // The "later" request is served by dismissing the layer, and the source's Boolean result
        // is returned without any mapping.
        return remoteGuestDS.dismissGuestLayer()
    }
}
