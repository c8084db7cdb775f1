/*
 * Declares what a recommended-vendors card view model exposes beyond ResettableCard: a stream of
 * vendor item lists and a holder for the selected category. get() loads the whole card, while
 * get(thumbId, categoryId) loads only the items.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewmodel

import androidx.lifecycle.MutableLiveData
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorCategoryEntity
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorEntity
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorItemEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard
import net.wellavik.libraries.lib_events.model.ConsumableEvent

interface RecommendedVendorsCardViewModel : ResettableCard<RecommendedVendorEntity> {
    /**
     * Each emission carries a whole list of items, not a change to the previous list.
     */
    val vendors: MutableLiveData<ConsumableEvent<List<RecommendedVendorItemEntity>>>
    var params: RecommendedVendorCategoryEntity?
    fun get()
    fun get(thumbId: String, categoryId: String)
}
