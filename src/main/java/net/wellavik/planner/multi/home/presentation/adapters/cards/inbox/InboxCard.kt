/*
 * Home screen card that shows the inbox: a title, a list of conversations, and an action button.
 * bind takes an InboxEntity and sends its title, conversations and button label to the setters.
 * Row taps go through the owned InboxAdapter to the listener given to setOnItemClick. showState
 * also moves spacing between the body's bottom margin and the header's top padding depending on
 * whether the card is dismissed.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.inbox

import android.view.ViewGroup
import androidx.core.view.updatePadding
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.domain.homescreen.inbox.ConversationEntity
import net.wellavik.domain.homescreen.inbox.InboxEntity
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.planner.multi.home.HomeDimens
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.HomeScreenFooterBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.CardViewHolder

class InboxCard(
    private val viewBinding: HomeScreenFooterBinding
) : CardViewHolder(
    viewBinding.root,
    viewBinding.headerLayout,
    viewBinding.root.resources.getDimensionPixelOffset(HomeDimens.inboxCardSpacing)
) {

    /**
     * Owned by this card and attached to the recycler view once in init.
     */
    private val adapter = InboxAdapter()
    private var items = listOf<ConversationEntity>()

    init {
        viewBinding.recyclerView.adapter = adapter
        // The string resource title shows until the first bind replaces it with inbox.title.
        setTitle(viewBinding.root.context.getString(HomeStrings.inboxTitle))
    }

    fun bind(inbox: InboxEntity) {
        setTitle(inbox.title)
        // A null conversation list is shown as empty, which hides the list.
        showItems(inbox.conversations.orEmpty())
        // A null button or button title sets the action button text to null.
        setTitleText(inbox.button?.title)
    }

    fun setTitleText(text: String?) {
        viewBinding.actionButton.text = text
    }

    fun showItems(value: List<ConversationEntity>) {
        setListVisible(value.isNotEmpty())
        adapter.setItems(value)
        adapter.notifyDataSetChanged()
        // Each new list starts scrolled to the first row, whatever the previous scroll position
        // was.
        viewBinding.recyclerView.scrollToPosition(0)
        items = value
    }

    fun setOnCtaClick(onClick: (() -> Unit)?) {
        viewBinding.actionButton.onClick = onClick
    }

    fun setOnItemClick(listener: ((url: String) -> Unit)?) {
        adapter.onItemClick = listener
    }

    fun setListVisible(visible: Boolean) {
        viewBinding.recyclerView.visibleOrGone(visible)
    }

    /**
     * When the state is Dismissed, the body's bottom margin is 0 and the header gets cardMargin of
     * top padding. In any other state, the body's bottom margin is cardMargin and the header
     * padding is 0, so the spacing appears in exactly one of the two places. Left, top and right
     * margins are kept as they were.
     */
    override fun showState(value: ViewAction) {
        super.showState(value)
        val marginsChanged = value == ViewAction.Dismissed
        val bodyView = viewBinding.includedBinding.root
        val bodyParams = bodyView.layoutParams as ViewGroup.MarginLayoutParams
        val bodyBottomMargin = if (marginsChanged) 0 else viewBinding.root.resources.getDimensionPixelOffset(HomeDimens.cardMargin)
        bodyParams.setMargins(bodyParams.leftMargin, bodyParams.topMargin, bodyParams.rightMargin, bodyBottomMargin)
        // Assigning the params back is what makes the view apply the changed margin.
        bodyView.layoutParams = bodyParams
        val contentTopPadding = if (marginsChanged) viewBinding.root.resources.getDimensionPixelOffset(HomeDimens.cardMargin) else 0
        viewBinding.headerLayout.updatePadding(top = contentTopPadding)
    }
}
