/*
 * LiveData channels that carry clicks from the vendor team and keep-searching cards out of the
 * adapter; the callbacks use postValue, so observers get the latest value on the main thread.
 */
package net.wellavik.launcher.presentation.homescreen.cards

import androidx.lifecycle.MutableLiveData
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorCategoryEntity
import net.wellavik.domain.homescreen.vendorteam.VendorTeamItemEntity

internal data class HomeScreenCardAdapterOutput(
    val openVendorSearchDialog: MutableLiveData<SearchedVendorCategoryEntity> = MutableLiveData(),
    val openVendorSearch: MutableLiveData<Any> = MutableLiveData(),
    val openVendorTeamItem: MutableLiveData<VendorTeamItemEntity> = MutableLiveData()
)
