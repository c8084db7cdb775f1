/*
 * Updates a task by calling the task API and turning its UpdatedTaskData response into a
 * ChecklistItemEntity through mapUpdatedTaskToItem.
 */
package net.wellavik.domain.homescreen.checklist.usecases.updatetask

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import net.wellavik.data.network.models.homescreen.UpdatedTaskData
import net.wellavik.data.network.service.homescreen.TaskApi
import net.wellavik.domain.homescreen.checklist.ChecklistItemEntity
import net.wellavik.domain.homescreen.checklist.mapUpdatedTaskToItem

data class UpdateTaskUseCaseImpl(private val service: TaskApi) : UpdateTaskUseCase {
    /**
     * A stateless singleton object, so each call to updateTask passes the same mapper instance to
     * map.
     */
    private object UpdatedTaskToEntityMapper : (UpdatedTaskData) -> ChecklistItemEntity {
        override fun invoke(data: UpdatedTaskData): ChecklistItemEntity = data.mapUpdatedTaskToItem()
    }

    /**
     * The API call is subscribed on the io scheduler, and mapping runs only after a response
     * arrives; an API error reaches the subscriber without being mapped.
     */
    override fun updateTask(taskId: Int): Single<ChecklistItemEntity> =
        service
            .updateTaskStatus(taskId)
            .subscribeOn(Schedulers.io())
            .map(UpdatedTaskToEntityMapper)
}
