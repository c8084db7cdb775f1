package net.wellavik.core.core_domain_vendor.usecases.addvendortofavorites

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

interface AddVendorToFavoritesUseCase {

    /**
     * categoryId and type may be null; failures come back as a Failure value.
     */
    fun addVendor(
        vendorId: String,
        reducedUrl: String,
        categoryId: String?,
        type: String?
    ): Single<Result<Boolean, ErrorResponse>>
}
