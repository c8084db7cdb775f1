package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome

import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse

class InboxHomeFragmentConversationListener(
	private val isSearching: Boolean,
	private val inboxHomeFragment: InboxHomeFragment
) : Function1<InboxResponse.Conversation, Unit> {
	override fun invoke(conversation: InboxResponse.Conversation) {
		// Ignored while searching or in folder id 8. A null selection or folder passes the check
		// and toggles the conversation's selection.
		if (!isSearching && inboxHomeFragment.viewModel.selectionEvents.value?.folder?.id != InboxResponse.Folder.SENT) {
			inboxHomeFragment.viewModel.toggleSelection(conversation)
			inboxHomeFragment.viewModel.setEditMode(true)
		}
	}
}
