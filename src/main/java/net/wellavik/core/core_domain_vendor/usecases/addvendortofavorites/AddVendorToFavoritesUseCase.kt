package net.wellavik.core.core_domain_vendor.usecases.addvendortofavorites

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

interface AddVendorToFavoritesUseCase {

    /**
     * extraOne and extraTwo may be null; failures come back as a Failure value.
     */
    fun addVendor(
        vendorId: String,
        reducedUrl: String,
        extraOne: String?,
        extraTwo: String?
    ): Single<Result<Boolean, ErrorResponse>>
}
