/*
 * Contract for the deals card's view model: on top of resettable card behaviour for DealsEntity,
 * it loads deals, opts into one by id and publishes completed selections as one-shot events.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewmodel

import androidx.lifecycle.MutableLiveData
import net.wellavik.domain.homescreen.deals.DealsEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard
import net.wellavik.libraries.lib_events.model.ConsumableEvent

interface DealsCardViewModel : ResettableCard<DealsEntity> {

    fun select(id: Int)

    fun get()

    val selection: MutableLiveData<ConsumableEvent<Int>>
}
