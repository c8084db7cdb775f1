package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewmodel

import net.wellavik.domain.homescreen.registry.RegistryEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard

/**
 * ViewModel that represents the Registry card
 */
interface RegistryCardViewModel : ResettableCard<RegistryEntity> {

    /**
     * Retrieves the data from [RegistryUseCase].
     * Notifies its result on [card] and [state].
     */
    fun get()
}
