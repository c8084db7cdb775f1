package net.wellavik.core.domain.guest.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.core.domain.guest.domain.entities.guestlayer.GuestLayerInfoEntity
import net.wellavik.core.domain.guest.domain.entities.inputs.GuestLayerInfoInput

/**
 * Reads, updates and publishes the guest layer. No call takes an identifier, and both writes
 * return a Boolean inside the Result.
 */
interface GuestLayerRepository {
    /**
     * Gets the guest layer information.
     */
    fun getGuestLayerInfo(): Single<Result<GuestLayerInfoEntity, CustomError>>
    
    /**
     * Updates the guest layer information.
     */
    fun updateGuestLayerInfo(guestLayerInfo: GuestLayerInfoInput): Single<Result<Boolean, CustomError>>
    
    /**
     * Asks the server to show the guest layer later.
     */
    fun showGuestLayerLater(): Single<Result<Boolean, CustomError>>
}
