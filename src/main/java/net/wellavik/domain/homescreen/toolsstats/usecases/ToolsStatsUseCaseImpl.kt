package net.wellavik.domain.homescreen.toolsstats.usecases

import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

import net.wellavik.data.network.service.homescreen.ToolsStatsApi
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsEntity
import net.wellavik.domain.homescreen.toolsstats.toStatsEntity

class ToolsStatsUseCaseImpl(
    private val toolsStatsService: ToolsStatsApi,
    ): ToolsStatsCardUseCase {

    /**
     * Conversion goes through the imported toStatsEntity extension, not an injected mapper as
     * in the vendor use cases.
     */
    override fun execute(): Single<ToolsStatsEntity> {
        return toolsStatsService.fetchToolsStats()
                .subscribeOn(Schedulers.io())
                .map { it.toStatsEntity() }
    }
}
