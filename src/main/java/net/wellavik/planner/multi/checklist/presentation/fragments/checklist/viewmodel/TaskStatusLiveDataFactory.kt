package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel

import androidx.lifecycle.MutableLiveData

import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.TaskFilter

internal object TaskStatusLiveDataFactory : () -> MutableLiveData<TaskFilter> {
    override fun invoke(): MutableLiveData<TaskFilter> = MutableLiveData(TaskFilter.TODO)
}
