/*
 * Builds a partial profile edit from optional fields, sends it to the profile API on the IO
 * scheduler, and reports success as a Boolean.
 */
package net.wellavik.domain.homescreen.profile.usecases

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.ProfileApi

class UpdateProfileUseCase(
    private val service: ProfileApi
) {

    fun updateProfile(
        ownerName: String?,
        ownerRole: String?,
        partnerName: String?,
        partnerRole: String?,
        date: String?,
        weddingStartTime: String?,
        weddingEndTime: String?,
        vendorId: String?,
        vendorName: String?,
        listedVendor: Boolean?
    ): Single<Boolean> {

        // Only non-null, non-empty strings are added, so a blank field is left out of the request
        // rather than cleared on the server.
        val editOperations = mutableMapOf<String, Any>()
        if (!ownerName.isNullOrEmpty()) editOperations["ownerName"] = ownerName
        if (!ownerRole.isNullOrEmpty()) editOperations["ownerRole"] = ownerRole
        if (!partnerName.isNullOrEmpty()) editOperations["partnerName"] = partnerName
        if (!partnerRole.isNullOrEmpty()) editOperations["partnerRole"] = partnerRole
        if (!date.isNullOrEmpty()) editOperations["date"] = date
        if (!weddingStartTime.isNullOrEmpty()) editOperations["weddingStartTime"] = weddingStartTime
        if (!weddingEndTime.isNullOrEmpty()) editOperations["weddingEndTime"] = weddingEndTime
        if (!vendorId.isNullOrEmpty()) editOperations["vendorId"] = vendorId
        if (!vendorName.isNullOrEmpty()) editOperations["vendorName"] = vendorName
        // listedVendor is sent as 1 or 0; a null value omits the key entirely.
        listedVendor?.let { editOperations["listedVendor"] = it.toInt() }

        val call = service.editProfile(editOperations)
            .subscribeOn(Schedulers.io())

        // Success means the response has no error; if the service Single itself fails, that error
        // passes through instead of becoming false.
        return call.map { it.error == null }
    }

    /**
     * Maps true to 1, and false or null to 0.
     */
    fun Boolean?.toInt(): Int {
        if (this == null) {
            return 0
        }
        return if (this) 1 else 0
    }
}
