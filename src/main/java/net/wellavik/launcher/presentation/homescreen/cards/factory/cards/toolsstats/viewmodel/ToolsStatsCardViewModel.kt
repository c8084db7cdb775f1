/*
 * Declares the tools-stats card view model as a resettable card of ToolsStatsEntity, with get to
 * start loading it.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewmodel

import net.wellavik.domain.homescreen.toolsstats.ToolsStatsEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.ResettableCard

interface ToolsStatsCardViewModel : ResettableCard<ToolsStatsEntity> {

    fun get()
}
