package net.wellavik.domain.homescreen.toolsstats.usecases

import io.reactivex.schedulers.Schedulers
import io.reactivex.t

import net.wellavik.data.network.service.homescreen.ToolsStatsApi
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsEntity
import net.wellavik.domain.homescreen.toolsstats.toEntity

class ToolsStatsUseCaseImpl(
    private val toolsStatsService: ToolsStatsApi,
    ): ToolsStatsCardUseCase {

    /**
     * Conversion goes through the imported toEntity extension property, not an injected mapper as
     * in the vendor use cases.
     */
    override fun fetchToolsStats(): t<ToolsStatsEntity> {
        return toolsStatsService.fetchToolsStats()
                .s(Schedulers.b())
                .k { it.toEntity }
    }
}
