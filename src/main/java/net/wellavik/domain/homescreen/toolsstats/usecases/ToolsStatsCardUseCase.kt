/*
 * Binds the generic UseCase contract to ToolsStatsEntity and adds no members.
 */
package net.wellavik.domain.homescreen.toolsstats.usecases

import net.wellavik.domain.UseCase
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsEntity

interface ToolsStatsCardUseCase : UseCase<ToolsStatsEntity>
