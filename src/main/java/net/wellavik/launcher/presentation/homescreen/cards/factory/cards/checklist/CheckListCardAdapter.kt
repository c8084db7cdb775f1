/*
 * Backs the checklist card's list, showing at most three rows from a list de-duplicated by id. A
 * tap on a row's check either animates and reports the item, or opens the item's URL, depending on
 * isUserLogged. A shared semaphore gates checks: a permit is taken before the animation and given
 * back through releaseUpdateLock, which the owning RecyclerView's item animator calls.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.Semaphore
import kotlin.math.min
import net.wellavik.domain.homescreen.checklist.ChecklistItemEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder.bindCheckListItem
import net.wellavik.planner.ui.databinding.CheckItemBinding
import net.wellavik.planner.ui.viewholders.checklistitem.CheckListItemViewHolder

data class CheckListCardAdapter(
    var isUserLogged: Boolean,
    val updateSemaphore: Semaphore,
    val items: MutableList<ChecklistItemEntity> = mutableListOf()
) : RecyclerView.Adapter<CheckListItemViewHolder>() {

    private lateinit var layoutInflater: LayoutInflater

    var onItemChecked: ((ChecklistItemEntity) -> Unit)? = null
    var onItemSelected: ((String) -> Unit)? = null

    /**
     * With five items only three rows show; the rest move up as earlier ones are removed.
     */
    override fun getItemCount(): Int = min(items.size, 3)

    override fun getItemId(position: Int): Long = items[position].id.toLong()

    fun addItemIfAbsent(item: ChecklistItemEntity) {
        when (items.size) {
            0 -> {
                items.add(item)
            }
            else -> {
                // Items match by id, so a later item with an existing id is dropped and the first
                // copy kept.
                val itemIndex = items.indexOfFirst { it.id == item.id }
                if (itemIndex < 0) items.add(item)
            }
        }
    }

    fun removeItem(taskId: Int) {
        val position = items.indexOfFirst { it.id == taskId }.takeIf { it >= 0 }
        position?.let { items.removeAt(it) }
    }

    override fun onBindViewHolder(holder: CheckListItemViewHolder, position: Int) {
        val item = items[position]
        holder.bindCheckListItem(
            item = item,
            checkAction = {
                // Logged users check the item; guests open it instead
                isUserLogged.takeIf { it }
                    ?.also { if (updateSemaphore.tryAcquire()) holder.animateCheck { onItemChecked?.invoke(item) } }
                    ?: onItemSelected?.invoke(item.url)
            },
            action = {
                onItemSelected?.invoke(item.url)
            },
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckListItemViewHolder {
        if (!this::layoutInflater.isInitialized) layoutInflater = LayoutInflater.from(parent.context)
        val binding = CheckItemBinding.inflateWithParent(layoutInflater, parent, false)
        return CheckListItemViewHolder(binding)
    }

    fun releaseUpdateLock() {
        updateSemaphore.release()
    }

    /**
     * Rebuilds the list in input order, keeping the first item for each id; callers must notify
     * the adapter themselves.
     */
    fun setItems(items: List<ChecklistItemEntity>) {
        this.items.clear()
        items.forEach { addItemIfAbsent(it) }
    }
}
