/*
 * Sealed set of events carrying either a loading flag, a form of periods and categories, or a task
 * item to edit.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model

import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem

sealed class ManageTaskEvent {

    class Loading(val value: Boolean) : ManageTaskEvent()

    class SubmitForm(val form: ManageTaskForm) : ManageTaskEvent()

    class EditTask(val item: TaskItem) : ManageTaskEvent()
}
