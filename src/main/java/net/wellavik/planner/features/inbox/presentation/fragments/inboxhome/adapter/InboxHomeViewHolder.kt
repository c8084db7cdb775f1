/*
 * Binds the inbox header row, made up of a message count, a new-message action and a category
 * filter bar, to the streams and values of a shared InboxHomeState. Setup runs once in init. First
 * prepareUI fills the bar from current state, then subscriptions react to count, selection and
 * edit-mode changes. bindActionState works out the header action from folder, category, filtering
 * and edit mode. Later edit-mode events only switch between disabled and enabled. Selection events
 * clear the laid-out chips and check the chosen category, falling back to the first position.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.accessibility.extensions.disableForAccessibility
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.design_system.views.gpfilterbar.GPFilterBarChipView
import com.bravatec.android.lib.design_system.views.gpfilterbar.GPFilterBarView
import com.bravatec.android.lib.design_system.views.gpfilterbar.adapter.GPFilterBarItem
import net.wellavik.planner.features.inbox.R
import net.wellavik.planner.features.inbox.databinding.InboxHeaderFilterBinding
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse.Category
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse.Folder
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel.InboxHomeState
import net.wellavik.planner.features.inbox.presentation.views.InboxMessageHeaderView

class InboxHomeViewHolder(
    private val inboxHomeHeader: InboxHomeState,
    private val onNewMessageClick: () -> Unit,
    private val viewBinding: InboxHeaderFilterBinding,
) : RecyclerView.ViewHolder(viewBinding.root) {

    init {
        // The bar is filled before the selection handler below, which looks chips up by adapter
        // position.
        viewBinding.filterBar.prepareUI()

        inboxHomeHeader.conversationCountEvents.subscribe {
            viewBinding.headerView.numMessages = it
        }

        // The edit-mode handler below never leaves HIDDEN, so this starting state decides whether
        // the action can show until bindActionState runs again.
        bindActionState()

        viewBinding.headerView.onNewMessageClick = {
            onNewMessageClick()
        }

        inboxHomeHeader.selectionEvents.subscribe {
            // Events with handleEvent false leave visibility and chip checks untouched.
            if (it.handleEvent.not()) return@subscribe

            // Category tabs are only shown for folder id 1
            val isInbox = it.folder.id == Folder.INBOX
            viewBinding.filterBar.visibleOrGone(isInbox && inboxHomeHeader.categories.isNotEmpty())

            if (isInbox.not()) return@subscribe

            // findViewByPosition returns only laid-out views, so chips scrolled off screen are not
            // unchecked here.
            repeat(inboxHomeHeader.categories.size) { position ->
                (viewBinding.filterBar.layoutManager?.findViewByPosition(position) as? GPFilterBarChipView)?.apply {
                    this.checked = false
                }
            }

            // An unknown categoryId gives -1, which is mapped to 0. For example, with categories
            // [A, B] and no match, chip A is checked.
            val categoryPosition = inboxHomeHeader.categories.indexOfFirst { category ->
                category.id == it.categoryId
            }.takeIf { position -> position >= 0 } ?: 0

            val categoryView = viewBinding.filterBar.layoutManager?.findViewByPosition(categoryPosition)
                as? GPFilterBarChipView

            // If the chip at that position isn't laid out, nothing is checked and no scroll
            // happens.
            categoryView?.apply {
                this.checked = true
                viewBinding.filterBar.scrollToPosition(categoryPosition)
            }
        }

        inboxHomeHeader.editModeEvents.subscribe { isEditing ->
            with(viewBinding.headerView) {
                // A hidden action stays hidden. Edit mode only switches between disabled and
                // enabled.
                if (actionState == InboxMessageHeaderView.ActionState.HIDDEN) {
                    return@with
                }

                actionState = if (isEditing) {
                    InboxMessageHeaderView.ActionState.DISABLED
                } else {
                    InboxMessageHeaderView.ActionState.ENABLED
                }
            }

            // The bar and each attached child chip are disabled while editing; getChildAt covers
            // only attached children, and missing ones are skipped.
            viewBinding.filterBar.isEnabled = isEditing.not()

            repeat(inboxHomeHeader.categories.size) { position ->
                viewBinding.filterBar.getChildAt(position)?.isEnabled = isEditing.not()
            }
        }
    }

    private fun GPFilterBarView.prepareUI() {
        // The value is null before any selection event, and in that case the bar starts gone.
        val folderId = inboxHomeHeader.selectionEvents.value?.folder?.id
        visibleOrGone(folderId == Folder.INBOX && inboxHomeHeader.categories.isNotEmpty())

        val selectedCategory = inboxHomeHeader.selectedCategory
        // Only the chip whose id matches selectedCategory starts checked; with no selection, none
        // are.
        val categories = inboxHomeHeader.categories.map { category ->
            GPFilterBarItem(
                category.id,
                category.title,
                selectedCategory?.id == category.id,
            )
        }

        replace(categories)

        // A tapped chip is mapped back to a category by id, and ids with no matching category are
        // ignored.
        onItemSelected = {
            val category = inboxHomeHeader.categories.firstOrNull { category ->
                it.id == category.id
            }

            if (category != null) {
                scrollToPosition(
                    inboxHomeHeader.categories.indexOf(category),
                )

                inboxHomeHeader.selectCategory(category)
            }
        }

        itemAccessibilityPrefix = resources.getString(R.string.inbox_filter_messages_by)

        // The scroll is posted to run later on the UI thread, after replace has handed the items
        // to the bar.
        post {
            scrollToSelectedCategory()
        }
    }

    private fun scrollToSelectedCategory() {
        val selectedCategory = inboxHomeHeader.selectedCategory
        // The index is -1 when nothing is selected or there is no match, and then no scroll
        // happens.
        val selectedIndex = inboxHomeHeader.categories.indexOfFirst {
            selectedCategory?.id == it.id
        }

        if (selectedIndex >= 0) {
            viewBinding.filterBar.scrollToPosition(selectedIndex)
        }
    }

    fun bindActionState() {
        with(viewBinding.headerView) {
            val folderId = inboxHomeHeader.selectionEvents.value?.folder?.id
            val actualCategory = inboxHomeHeader.selectedCategory
            // A missing edit-mode value counts as not editing.
            val isEditing = inboxHomeHeader.editModeEvents.value ?: false
            val filtering = inboxHomeHeader.isFiltering

            // Example: filtering on, folder INBOX, category ALL_ID and not editing gives ENABLED,
            // and the same while editing gives DISABLED. Filtering off, another folder or another
            // category gives HIDDEN.
            actionState = when {
                filtering.not() || folderId != Folder.INBOX -> {
                    InboxMessageHeaderView.ActionState.HIDDEN
                }

                actualCategory?.id == Category.ALL_ID ||
                    actualCategory?.id == Category.PRIVATE_MESSAGES_ID -> {
                    if (isEditing) {
                        InboxMessageHeaderView.ActionState.DISABLED
                    } else {
                        InboxMessageHeaderView.ActionState.ENABLED
                    }
                }

                else -> {
                    InboxMessageHeaderView.ActionState.HIDDEN
                }
            }
        }

        // With no edit-mode value yet, accessibility stays enabled.
        viewBinding.root.disableForAccessibility(inboxHomeHeader.editModeEvents.value ?: false)
    }
}
