/*
 * Holds the home-screen checklist card: a title, a progress line and bar, a list of up to three
 * tasks, and a fallback layout for adding a task. It owns one CheckListCardAdapter and one
 * semaphore shared with it. The adapter's check gate is released when the RecyclerView's item
 * animator finishes an animation. Callers set callbacks and login state, then bind data through
 * the binder extensions, which call notifyAdapterChanged after changing items.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.domain.homescreen.checklist.ChecklistItemEntity
import net.wellavik.launcher.presentation.R
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.launcher.presentation.databinding.HomeCardStateBinding
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.CheckListCardAdapter
import net.wellavik.planner.android.utils.SinglePermitSemaphore

class CheckListViewHolder(
    private val viewBinding: HomeCardStateBinding,
    val completeChecklistTrackingEvent: String,
    val checklistTrackingEvent: String,
) : RecyclerView.ViewHolder(viewBinding.root) {

    var clickAction: (() -> Unit)? = null
    /**
     * Copied into the adapter, whose check taps read it, and all rows are rebound.
     */
    var isUserLogged: Boolean = false
        set(value) {
            field = value
            adapter.isUserLogged = field
            adapter.notifyDataSetChanged()
        }
    /**
     * True shows the subtitle and list and hides checklistLayout; false does the reverse.
     */
    var hasItems: Boolean = false
        set(value) {
            field = value
            viewBinding.subtitleText.visibleOrGone(value)
            viewBinding.recyclerView.visibleOrGone(value)
            viewBinding.checklistLayout.visibleOrGone(!value)
        }

    val utils by lazy { SinglePermitSemaphore() }

    /**
     * Created on first access in init, so it starts with isUserLogged false; the setter later
     * keeps it in step.
     */
    val adapter by lazy { CheckListCardAdapter(isUserLogged, utils) }

    var state: ViewAction = ViewAction.Hidden
        set(value) {
            field = value
            viewBinding.secondaryAnimator.state = value
        }

    init {
        viewBinding.actionText.setOnClickListener(::onPrimaryClick)
        viewBinding.checklistLayout.setOnClickListener(::onSecondaryClick)
        viewBinding.recyclerView.setupRecyclerView(adapter)
    }

    /**
     * Delegates to checklistLayout's action property, so reading or setting it goes straight to
     * that view.
     */
    var newTaskAction: (() -> Unit)? by viewBinding.checklistLayout::action

    private fun onPrimaryClick(view: View) {
        clickAction?.invoke()
    }

    private fun onSecondaryClick(view: View) {
        newTaskAction?.invoke()
    }

    fun notifyAdapterChanged() {
        adapter.notifyDataSetChanged()
    }

    fun RecyclerView.setupRecyclerView(adapter: CheckListCardAdapter) {
        this.adapter = adapter
        addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // Runs after every finished item animation, including ones not started by a check, and
        // gives back the adapter's update permit.
        itemAnimator = object : DefaultItemAnimator() {
            override fun onAnimationFinished(viewHolder: RecyclerView.ViewHolder) {
                adapter.releaseUpdateLock()
            }
        }
    }

    fun bindItems(items: List<ChecklistItemEntity>) {
        adapter.setItems(items)
    }

    fun setTitle(title: String?) {
        viewBinding.actionText.text = title
    }

    fun bindProgress(completed: Int, total: Int) {
        val context: Context? = itemView.context
        if (context != null) {
            val progressStr = context.getString(R.string.hsc_checklist_progress, completed, total)
            // Example: 0 of 5 done gets the bold prefix before the progress text; 2 of 5 shows the
            // progress text alone.
            if (completed == 0) {
                // Nothing done yet: prepend a bold "get started" prefix
                val baseString = context.getString(R.string.hsc_get_started_prefix)
                val finalString = "$baseString $progressStr"
                val spannableString = SpannableStringBuilder(finalString).apply {
                    // The prefix starts the string, so the bold span runs from index 0 to the
                    // prefix length.
                    val startIndex = finalString.indexOf(baseString)
                    val endIndex = finalString.indexOf(baseString) + baseString.length
                    setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                viewBinding.titleText.text = spannableString
            } else {
                viewBinding.titleText.text = progressStr
            }
        }
        // Max is set before progress because ProgressBar clamps progress to the current max: with
        // an old max of 3, setting progress 4 first would leave it at 3.
        setProgressMax(total)
        setProgress(completed)
    }

    fun setProgressMax(max: Int) {
        viewBinding.progressBar.max = max
    }

    fun setProgress(value: Int) {
        viewBinding.progressBar.progress = value
    }

    fun setOnItemChecked(onItemChecked: ((ChecklistItemEntity) -> Unit)?) {
        adapter.onItemChecked = onItemChecked
    }

    fun setOnItemSelected(onItemSelected: ((String) -> Unit)?) {
        adapter.onItemSelected = onItemSelected
    }

    fun removeItem(taskId: Int) {
        adapter.removeItem(taskId)
    }

    fun setSecondaryAction(action: (() -> Unit)?) {
        // Goes to errorLayout, unlike newTaskAction, which targets checklistLayout.
        viewBinding.errorLayout.action = action
    }
}
