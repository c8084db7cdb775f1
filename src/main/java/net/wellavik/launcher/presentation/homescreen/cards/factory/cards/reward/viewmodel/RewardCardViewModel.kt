/*
 * Declares the reward card view model as a ResettableCard of ContestEntity, with get() to start
 * loading the card.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewmodel

import net.wellavik.domain.homescreen.contest.ContestEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard

interface RewardCardViewModel : ResettableCard<ContestEntity> {

    /**
     * Get the reward card information
     *
     */
    fun get()

}
