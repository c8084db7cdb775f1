package net.wellavik.planner.multi.checklist.presentation.fragments.managetask.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import java.util.Date
import net.wellavik.planner.multi.checklist.presentation.commons.models.Category
import net.wellavik.planner.multi.checklist.presentation.commons.models.Period
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskDetail

/**
 * The form of a new or edited task: its fields, their check, the form data request and the submit.
 */
interface ManageTaskViewModel {

    var taskDetail: TaskDetail?

    /**
     * Typed as LiveData, whose setValue is not public, so observers can only read states.
     */
    val viewState: LiveData<ViewState>

    var title: String?

    var date: Date?

    var period: Period?

    var category: Category?

    var description: String?

    fun isValid(): Boolean

    fun checkValidity()

    fun saveTask()

    fun getFormData()
}
