/*
 * Suggested vendors block that reuses RemoteProviderEntity.Vendor for its items, with the button
 * and near parts left as raw JSON.
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model

import com.google.gson.JsonElement

class RemoteSuggestVendorEntity(
    val title: String?,
    val icon: String?,
    val button: JsonElement?,
    val items: List<RemoteProviderEntity.Vendor>?,
    val near: JsonElement?,
)
