/*
 * Declares a home-card view model that adds an observable vendor list and a stored category
 * selection to a resettable card of SearchedVendorEntity.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewmodel

import androidx.lifecycle.MutableLiveData
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorCategoryEntity
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorEntity
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorItemEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard
import net.wellavik.libraries.lib_events.model.ConsumableEvent

interface KeepSearchingVendorsCardViewModel : ResettableCard<SearchedVendorEntity> {
    /**
     * Holds the vendor items from the latest thumb lookup, with each update wrapped in a
     * ConsumableEvent.
     */
    val vendors: MutableLiveData<ConsumableEvent<List<SearchedVendorItemEntity>>>
    var searchData: SearchedVendorCategoryEntity?
    fun get()
    /**
     * Loads the vendors for one thumb within one category and publishes them to vendors.
     */
    fun get(thumbId: String, categoryId: String)
}
