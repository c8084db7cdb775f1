package net.wellavik.planner.multi.checklist.presentation.fragments.managetask.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import java.util.Date
import net.wellavik.planner.multi.checklist.presentation.commons.models.Category
import net.wellavik.planner.multi.checklist.presentation.commons.models.Period
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskDetail

/**
 * Title, period and note are write-only here, while date and category can be read back.
 */
interface ManageTaskViewModel {

    var taskDetail: TaskDetail

    /**
     * Typed as LiveData, whose setValue is not public, so observers can only read states.
     */
    val viewState: LiveData<ViewState>

    fun setTitle(title: String)

    var date: Date

    fun setPeriod(period: Period)

    var category: Category

    fun setNote(note: String)

    fun isValid(): Boolean

    fun submit()

    fun reset()

    fun cancel()
}
