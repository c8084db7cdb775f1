/*
 * Domain copy of RemoteSuggestVendorEntity, with vendors typed as ProviderEntity.Vendor and the
 * other parts kept as raw JSON.
 */
package net.wellavik.core.core_domain_vendor.domain.entities

import com.google.gson.JsonElement

class SuggestVendorEntity(
    val title: String?,
    val icon: String?,
    val button: JsonElement?,
    val items: List<ProviderEntity.Vendor>?,
    val near: JsonElement?,
)
