/*
 * What the screen uses: observe viewState, then call getContent to load info or
 * createPostponementTasks to add tasks.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.viewmodel

import androidx.lifecycle.LiveData

import com.bravatec.android.lib.base.classes.ViewState

internal interface PostponementTasksContract {

    val viewState: LiveData<ViewState>

    fun getContent()
    fun createPostponementTasks()
}
