/*
 * Declares the contract for finding a vendor by name within a category, listing vendor categories
 * and adding a found vendor. Each call returns a Single of a Result holding the entity or a
 * CustomError.
 */
package net.wellavik.core.core_domain_vendor.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.core.core_domain_vendor.domain.entities.SearchVendorAddedEntity
import net.wellavik.core.core_domain_vendor.domain.entities.SearchVendorResponseEntity
import net.wellavik.core.core_domain_vendor.domain.entities.VendorCategoryEntity

interface VendorSearchRepository {
    fun searchVendor(vendorName: String, categoryId: String): Single<Result<SearchVendorResponseEntity, CustomError>>
    fun getVendorCategories(): Single<Result<List<VendorCategoryEntity>, CustomError>>
    /**
     * AddVendorUseCaseImpl passes its categoryId as sectorId and its status flag as
     * notificationEnabled.
     */
    fun addVendor(
        vendorId: String,
        sectorId: String,
        notificationEnabled: Boolean
    ): Single<Result<SearchVendorAddedEntity, CustomError>>
}
