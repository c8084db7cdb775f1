/*
 * Shows a checklist card with a progress footer, an action button, and either a list of at most
 * three tasks or an empty-state header with a link. The card owns a semaphore and the adapter
 * built on it. Checking a task takes the semaphore in the adapter, and checks that arrive while no
 * permit is free are dropped. The list's item animator releases it whenever an item animation
 * finishes. bindChecklist pushes each checklist into the views and then replaces the adapter's
 * tasks.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.checklist.viewholders

import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.accessibility.extensions.focusForAccessibility
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.domain.homescreen.checklist.ChecklistEntity
import net.wellavik.domain.homescreen.checklist.ChecklistItemEntity
import net.wellavik.planner.android.utils.SinglePermitSemaphore
import net.wellavik.planner.multi.home.HomeDimens
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.CardSectionsBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.CardViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.checklist.ChecklistAdapter

class ChecklistCard(
    private val viewBinding: CardSectionsBinding,
    val isUserLogged: LiveData<Boolean>
) : CardViewHolder(
    viewBinding.root,
    viewBinding.layout,
    viewBinding.root.resources.getDimensionPixelOffset(HomeDimens.skeletonMinHeight)
) {

    /**
     * Declared before the adapter, which takes it. Both are created on first access, which
     * setupList in the init block triggers.
     */
    val helper by lazy { SinglePermitSemaphore() }
    val adapter by lazy { ChecklistAdapter(isUserLogged, helper) }

    /**
     * Serves only the action button. Task rows use the listeners given to the adapter through the
     * setters below.
     */
    var taskIdListener: ((String) -> Unit)? = null

    init {
        setTitle(itemView.context.getString(HomeStrings.checklistTitle))
        setupList()
    }

    /**
     * Footer text, progress maximum and progress all come from the same two counts. For example,
     * completed 0 and total 4 gives a bar at 0 of 4 and the prefixed summary.
     */
    fun updateProgress(completed: Int, total: Int) {
        // With no completed task yet, the summary gets a leading prefix
        val summary = viewBinding.root.resources.getString(HomeStrings.checklistProgress, completed, total).let {
            if (completed == 0) viewBinding.root.resources.getString(HomeStrings.emptyProgressPrefix) + " " + it
            else it
        }

        viewBinding.footer.apply {
            label.text = summary
            progressBar.max = total
            progressBar.progress = completed
        }
    }

    fun setupList() {
        viewBinding.empty.recyclerView.apply {
            adapter = this@ChecklistCard.adapter
            itemAnimator = object : DefaultItemAnimator() {
                // Runs for every item animation the list finishes, not only check animations, and
                // each run releases the adapter's lock.
                override fun onAnimationFinished(viewHolder: RecyclerView.ViewHolder) {
                    this@ChecklistCard.adapter.releaseUpdateLock()
                }
            }
        }
    }

    fun setAdapterTaskClickListener(taskClickListener: ((ChecklistItemEntity) -> Unit)?) {
        adapter.taskClickListener = taskClickListener
    }

    fun setAdapterTaskIdListener(taskIdListener: ((String) -> Unit)?) {
        adapter.taskIdListener = taskIdListener
    }

    fun bindChecklist(checklist: ChecklistEntity, onAddNewTask: (() -> Unit)? = null) {
        updateProgress(checklist.numCompletedTasks, checklist.numTotalTasks)
        // The list container shows only when there are items, and the header only when there are
        // none.
        viewBinding.empty.root.visibleOrGone(checklist.items.isNotEmpty())
        viewBinding.header.root.visibleOrGone(checklist.items.isEmpty())
        viewBinding.header.link.text = checklist.buttonText

        // Read after the visibility calls above, so it reflects the current checklist.
        if (viewBinding.header.root.visibility == View.VISIBLE) {
            viewBinding.footer.label.focusForAccessibility()
        }

        viewBinding.button.apply {
            text = checklist.actionText
            setSafeOnClickListener {
                taskIdListener?.invoke(checklist.actionUrl)
            }
        }

        // A null callback leaves the link's click handling as it already was.
        onAddNewTask?.let { callback ->
            viewBinding.header.link.setSafeOnClickListener {
                callback()
            }
        }

        // The adapter drops duplicate ids and shows up to three tasks.
        adapter.replaceTasks(checklist.items)
    }
}
