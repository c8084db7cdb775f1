/*
 * Holds the current vendor search selection in a process-wide singleton, so every caller reads and
 * writes the same sector, group, geo-IP preference, city and broad-search flag until clear resets
 * them. The String getters turn null into an empty string. clear restores the initial values:
 * empty strings, no city and false.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors

import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider

object VendorSearchState {

    @JvmField
    var sectorId: String? = ""

    @JvmField
    var groupId: String? = ""

    @JvmField
    var prefGeoIpId: String? = ""

    @JvmField
    var city: Provider.City? = null

    @JvmField
    var broadSearch: Boolean? = false

    fun getSectorId(): String = sectorId ?: ""

    fun getGroupId(): String = groupId ?: ""

    fun getPrefGeoIpId(): String = prefGeoIpId ?: ""

    fun getCity(): Provider.City? = city

    fun getBroadSearch(): Boolean? = broadSearch

    fun setSectorId(id: String?) {
        sectorId = id
    }

    fun setGroupId(id: String?) {
        groupId = id
    }

    fun setPrefGeoIpId(id: String?) {
        prefGeoIpId = id
    }

    fun setCity(city: Provider.City?) {
        this.city = city
    }

    fun clear() {
        clearSectorId()
        clearGroupId()
        clearPrefGeoIpId()
        clearCity()
        clearBroadSearch()
    }

    fun clearSectorId() {
        sectorId = ""
    }

    fun clearGroupId() {
        groupId = ""
    }

    fun clearPrefGeoIpId() {
        prefGeoIpId = ""
    }

    fun clearCity() {
        city = null
    }

    fun clearBroadSearch() {
        broadSearch = false
    }


    /**
     * Any value other than 1, including null, sets broadSearch to false.
     */
    fun setBroadSearch(
        broadSearchId: Int?,
    ) {
        broadSearch = broadSearchId == 1
    }
}
