/*
 * Builds the tools stats card view model for Koin.
 */
package net.wellavik.launcher.presentation.di

import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewmodel.ToolsStatsCardViewModelImpl
import org.koin.core.definition.Definition

/**
 * Both arguments resolve by type, and call-time parameters are ignored.
 */
internal val toolsStatsViewModelDefinition: Definition<ToolsStatsCardViewModelImpl> = { _ ->
    ToolsStatsCardViewModelImpl(get(), get())
}
