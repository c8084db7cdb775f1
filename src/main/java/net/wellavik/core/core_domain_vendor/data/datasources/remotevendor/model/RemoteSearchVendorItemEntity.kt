/*
 * One vendor search hit. For each field, @SerializedName lets Gson read either the main key or the
 * alternate key, and VendorSearchRepositoryImpl turns any null into an empty string.
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model

import com.google.gson.annotations.SerializedName

class RemoteSearchVendorItemEntity(
    @SerializedName(value = "companyId", alternate = ["idEmpresa"]) val companyId: String?,
    @SerializedName(value = "name", alternate = ["nombreEmpresa"]) val name: String?,
    @SerializedName(value = "location", alternate = ["nombrePoblacion"]) val location: String?,
)
