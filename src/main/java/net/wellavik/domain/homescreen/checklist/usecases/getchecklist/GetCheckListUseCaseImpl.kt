/*
 * Loads the checklist by fetching tasks from the task API and mapping the response with toEntity.
 */
package net.wellavik.domain.homescreen.checklist.usecases.getchecklist

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import net.wellavik.data.network.service.homescreen.TaskApi
import net.wellavik.domain.homescreen.checklist.ChecklistEntity
import net.wellavik.domain.homescreen.checklist.toEntity

data class GetCheckListUseCaseImpl(
    private val service: TaskApi
) : GetChecklistUseCase {

    /**
     * subscribeOn puts the fetch subscription on the IO scheduler, and the mapping runs wherever
     * fetchTasks emits. Callers choose their own observing scheduler.
     */
    override fun execute(): Single<ChecklistEntity> = service
            .fetchTasks()
            .subscribeOn(Schedulers.io())
            .map { it.toEntity }
}
