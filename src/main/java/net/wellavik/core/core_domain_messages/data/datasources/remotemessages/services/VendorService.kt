package net.wellavik.core.core_domain_messages.data.datasources.remotemessages.services

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * This interface contain the API endpoints that are related to the vendors.
 */
internal interface VendorService {

    /**
     * Booked is sent as an Int query parameter, not a Boolean.
     */
    @PUT("vendormanager/vendors/{id}")
    fun updateVendorBooking(@Path("id") id: Int, @Query("booked") booked: Int): Single<Response<Void>>
}
