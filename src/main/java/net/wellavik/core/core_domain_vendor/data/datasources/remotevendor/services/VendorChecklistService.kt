/*
 * Declares a Retrofit endpoint that fetches the checklist's vendor categories, wrapped in
 * PojoResponse and delivered once through an RxJava Single.
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.services

import com.bravatec.android.lib.base.classes.PojoResponse
import io.reactivex.Single
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteVendorCategoryEntity
import retrofit2.Response
import retrofit2.http.GET

interface VendorChecklistService {

    @GET("checklist/task/vendor/categories")
    fun getVendorCategories() : Single<Response<PojoResponse<List<RemoteVendorCategoryEntity>>>>

}
