/*
 * Declares the checklist card view-model contract: on top of the resettable card it adds a
 * per-item update stream, an item update call and card loading.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel

import androidx.lifecycle.MutableLiveData
import net.wellavik.domain.homescreen.checklist.ChecklistEntity
import net.wellavik.domain.homescreen.checklist.ChecklistItemEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard
import net.wellavik.libraries.lib_events.model.ConsumableEvent

interface CheckListCardViewModel : ResettableCard<ChecklistEntity> {

    val itemLiveData: MutableLiveData<ConsumableEvent<ChecklistItemEntity>>
    fun updateItem(item: ChecklistItemEntity)
    /**
     * With silentMode at its default of false, the implementation posts a Shown state before
     * loading.
     */
    fun loadCard(silentMode: Boolean = false)
}
