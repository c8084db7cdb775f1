package net.wellavik.planner.multi.home.presentation.adapters.cards.checklist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.Semaphore
import kotlin.math.min
import net.wellavik.domain.homescreen.checklist.ChecklistItemEntity
import net.wellavik.planner.multi.home.databinding.CheckItemBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.checklist.viewholders.TaskViewHolder

/**
 * Adapter for the card's task list, showing at most three tasks. Checking a task is gated by a
 * shared semaphore, so a second check is dropped while an earlier one is still animating.
 */
class ChecklistAdapter(
    val isUserLogged: LiveData<Boolean>,
    private val updateSemaphore: Semaphore,
    private val tasks: MutableList<ChecklistItemEntity> = mutableListOf()
) : RecyclerView.Adapter<TaskViewHolder>() {

    private lateinit var layoutInflater: LayoutInflater

    var taskClickListener: ((ChecklistItemEntity) -> Unit)? = null
    var taskIdListener: ((String) -> Unit)? = null

    // The card lists at most three tasks
    override fun getItemCount() = min(tasks.size, 3)

    /**
     * Ids are unique because every insertion goes through addUniqueTask.
     */
    override fun getItemId(position: Int) = tasks[position].id.toLong()

    fun addUniqueTask(task: ChecklistItemEntity) {
        // A task whose id is already present is ignored, so the first occurrence wins. No
        // change is notified here.
        if (tasks.none { it.id == task.id }) {
            tasks.add(task)
        }
    }

    fun removeTask(taskId: Int) {
        // The Int id is widened to Long to compare with the task ids. An unknown id changes nothing.
        val index = tasks.indexOfFirst { it.id.toLong() == taskId.toLong() }
        if (index >= 0) {
            tasks.removeAt(index)
            // Only the first three rows are shown: a task below them leaves the rows as they are,
            // and one among them makes room for the fourth task, if there is one, in the last row.
            if (index < 3) notifyItemRemoved(index)
            if (index < 3 && tasks.size >= 3) notifyItemInserted(2)
        }
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        tasks[position].let { task ->
            holder.bindTask(
                task,
                onTaskChecked = {
                    if (isUserLogged.value == true) {
                        // The lock is released once the list's item animator has finished
                        if (updateSemaphore.tryAcquire()) {
                            // Runs only if a permit was free. The listener fires after the check
                            // animation ends.
                            holder.animateCheck {
                                taskClickListener?.invoke(task)
                            }
                        }
                    } else {
                        // Logged-out users open the task's url instead of checking it.
                        taskIdListener?.invoke(task.url)
                    }
                },
                onTaskSelected = { taskIdListener?.invoke(task.url) }
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        // The inflater is taken from the first parent's context and reused.
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        return TaskViewHolder(CheckItemBinding.inflate(layoutInflater, parent, false))
    }

    fun releaseUpdateLock() = updateSemaphore.release()

    fun replaceTasks(items: List<ChecklistItemEntity>) {
        // The list is rebuilt through addUniqueTask, so duplicate ids in items are dropped before
        // the full rebind.
        tasks.clear()
        items.forEach {
            addUniqueTask(it)
        }
        notifyDataSetChanged()
    }

}
