/*
 * Shows a list of TaskItem rows in a RecyclerView, inflating each row from the checklist_detail
 * layout and wrapping it in a TaskViewHolder. onBindViewHolder pushes the task's fields into the
 * holder through bindTask. It also wires row clicks and check toggles to the two listener lambdas,
 * which receive the task id. replaceItems and clear swap the whole backing list and refresh every
 * row, while categoryMode is only read when a row is bound.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.base.extensions.toDateTime
import java.util.Locale
import net.wellavik.planner.multi.checklist.R
import net.wellavik.planner.multi.checklist.databinding.ChecklistDetailBinding
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem
import net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.adapter.viewholder.TaskViewHolder

internal class SearchTasksAdapter(
    private val tasks: MutableList<TaskItem> = ArrayList(),
    var categoryMode: Boolean = false
) : RecyclerView.Adapter<TaskViewHolder>() {

    var checkListener: ((Int) -> Unit)? = null
    var itemClickListener: ((Int) -> Unit)? = null

    private lateinit var layoutInflater: LayoutInflater

    override fun getItemCount() = tasks.size
    /**
     * Every row uses the same view type, and that type is the layout id itself, so
     * onCreateViewHolder can inflate viewType directly.
     */
    override fun getItemViewType(position: Int) = R.layout.checklist_detail

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        // The inflater is created once from the first parent's context and reused for later rows.
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }

        val view = layoutInflater.inflate(viewType, parent, false)
        val binding = ChecklistDetailBinding.bind(view)
        return TaskViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val task = tasks[position]
        bindTask(holder, task)
        // The click handlers capture this position's task, so they are set again on each bind to
        // follow view recycling.
        holder.itemView.setSafeOnClickListener {
            itemClickListener?.invoke(task.taskId)
        }
        // The holder is flipped to the opposite of the stored isCompleted, with animation, before
        // the listener is told; the TaskItem itself is not changed here.
        holder.toggleListener = {
            holder.setChecked(!task.isCompleted, true)
            checkListener?.invoke(task.taskId)
        }
    }

    fun replaceItems(items: List<TaskItem>) {
        tasks.clear()
        tasks.addAll(items)
        notifyDataSetChanged()
    }

    private fun bindTask(holder: TaskViewHolder, task: TaskItem) {
        holder.title = task.title
        // In category mode the holder shows the compact child layout with the category text;
        // otherwise the date colour marks overdue tasks.
        holder.child = categoryMode

        if (categoryMode) {
            holder.category = task.category.text
        } else {
            val dateColor = if (task.isOverdue) R.color.overdue else R.color.regular
            holder.dateColor = dateColor
        }

        holder.postponed = task.isPostponed

        // A date of zero or below means no date, which hides the date text in the holder;
        // otherwise it is formatted as month name and day, using a Locale built from string
        // resources.
        val date = if (task.date <= 0) {
            null
        } else {
            val context = holder.itemView.context
            val locale = Locale(context.getString(R.string.locale_language), context.getString(R.string.locale_country))
            task.date.toDateTime("MMMM dd", locale)
        }

        holder.date = date
        holder.tag = task.category.text
        holder.essential = task.isEssential
        // Binding sets the check state without animation, so rows do not animate when they are
        // first shown or reused.
        holder.setChecked(task.isCompleted, withAnimation = false)
    }

    fun clear() {
        tasks.clear()
        notifyDataSetChanged()
    }
}
