/*
 * Lets a card's view model clear its content and hide its view.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards

import androidx.lifecycle.MutableLiveData
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.libraries.lib_events.model.ConsumableEvent

interface ResettableCard<T> {

    val card: MutableLiveData<ConsumableEvent<T>?>
    val state: MutableLiveData<ConsumableEvent<ViewAction>?>

    fun reset() {
        card.value = null
        // Content is set to null first, then a fresh state event hides the card.
        state.value = ConsumableEvent(ViewAction.Hidden)
    }
}
