/*
 * Extends ResettableCard over WebsitesEntity with a Boolean event stream and a load trigger.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewmodel

import androidx.lifecycle.MutableLiveData
import net.wellavik.domain.homescreen.websites.WebsitesEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard
import net.wellavik.libraries.lib_events.model.ConsumableEvent

interface WebsitesCardViewModel : ResettableCard<WebsitesEntity> {
    val trackedEvent: MutableLiveData<ConsumableEvent<Boolean>>
    /**
     * Returns nothing; callers observe the LiveData fields for the outcome.
     */
    fun get()
}
