package net.wellavik.data.network.models.vendors

import java.io.Serializable

/**
 * A place picked in the catalogue's city filter; handed between screens as an intent extra.
 */
data class ProvidersCity(
    val home: Boolean? = null,
    val townId: String? = null,
    val townName: String? = null,
    val regionId: String? = null,
    val regionName: String? = null,
    val geozoneId: String? = null,
    val geozoneName: String? = null,
    val resultType: String? = null,
    val clickable: Boolean? = null,
    val geoPreferencesId: String? = null,
    val nearToMe: Boolean? = null,
    val removeFilters: Boolean? = null
) : Serializable
