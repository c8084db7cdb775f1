/*
 * Contract for updating one checklist task by id, emitting the resulting checklist item.
 */
package net.wellavik.domain.homescreen.checklist.usecases.updatetask

import io.reactivex.Single

import net.wellavik.domain.homescreen.checklist.ChecklistItemEntity

interface UpdateTaskUseCase {

    fun updateTask(taskId: Int): Single<ChecklistItemEntity>

}
