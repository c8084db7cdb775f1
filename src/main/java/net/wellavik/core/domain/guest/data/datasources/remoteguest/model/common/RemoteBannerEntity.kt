package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.common

import com.google.gson.annotations.SerializedName

/**
 *
 * Representation for a Banner (banner info) fetched from Remote
 *
 */
class RemoteBannerEntity(
    val button: RemoteButtonEntity? = null,
    @SerializedName(value = "imageUrl", alternate = arrayOf("imageURL"))
    val imageURL: String? = null,
    val subtitle: String? = null,
    val title: String? = null

)
