/*
 * Shows a full-screen list of friends and reports the one tapped. onViewCreated observes the view
 * model, sets up the toolbar and list adapter, then asks for the friends, and each Content state
 * holding a FriendList is pushed into the adapter. Tapping a friend passes its conversation URL to
 * onFriendSelected and dismisses the dialog. All view access goes through the nullable binding,
 * which is set only between onCreateView and onDestroyView.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.planner.features.inbox.databinding.InboxListBinding
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.adapter.FriendListAdapter
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.model.FriendList
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.viewmodel.SendMessageToFriendContract
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.viewmodel.SendMessageToFriendViewModel
import net.wellavik.planner.ui.fragments.fullscreendialog.BaseFullScreenDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class SendMessageToFriendDialog : BaseFullScreenDialogFragment() {
    private val viewModel: SendMessageToFriendContract by viewModel<SendMessageToFriendViewModel>()
    private var binding: InboxListBinding? = null
    /**
     * Null before onCreateView has set binding and after onDestroyView.
     */
    override fun getAppBarLayout(): AppBarLayout? = binding?.appBar

    override val isBackDismissible: Boolean = false
    /**
     * Set by newInstance; when it is null, tapping a friend only dismisses the dialog.
     */
    var onFriendSelected: ((conversationUrl: String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching, because the fragment attaches the returned root itself, and
        // keeps the binding for later view access.
        return InboxListBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        // Cleared before the superclass call, so no view is reached through binding once the view
        // is gone.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()

        binding?.let { setupToolbar(it) }
        viewModel.loadFriends()
    }

    private fun setupToolbar(binding: InboxListBinding) {
        val toolbar = binding.toolbar
        // Closing from the toolbar dismisses without calling onFriendSelected.
        toolbar.prepareDefault(onNavigationClick = { dismiss() })

        setupFriendList(binding.list)
    }

    private fun setupFriendList(view: RecyclerView) {
        view.adapter = FriendListAdapter(
            onItemClick = { friend ->
                onFriendSelected?.invoke(friend.conversationUrl)
                dismiss()
            }
        )
    }

    private fun observeViewModel() {
        // The observer follows the dialog's own lifecycle; its handlers go through binding?, so
        // states that arrive with no view do nothing.
        viewModel.viewState.observe(this) { viewState ->
            onViewStateChanged(viewState)
        }
    }

    private fun onViewStateChanged(viewState: ViewState) {
        // The loading view shows for Loading and for any Waiting state and hides for the rest, and
        // the connection error is hidden on every state.
        binding?.loadingView?.visibleOrGone(viewState == ViewState.Loading || viewState is ViewState.Waiting)
        binding?.connectionError?.makeInvisible()
        when (viewState) {
            is ViewState.Content<*> -> {
                // Only a FriendList value updates the list; other content values are ignored.
                when (val value = viewState.value) {
                    is FriendList -> submitFriends(value)
                }
            }
            else -> Unit
        }
    }

    /**
     * The list keeps its items when binding is null or its adapter is not a FriendListAdapter.
     */
    private fun submitFriends(friendList: FriendList) {
        (binding?.list?.adapter as? FriendListAdapter)?.replaceItems(friendList.friends)
    }

    companion object Factory {
        fun newInstance(onFriendSelected: ((String) -> Unit)?): SendMessageToFriendDialog =
            SendMessageToFriendDialog().apply {
                this.onFriendSelected = onFriendSelected
            }
    }
}
