/*
 * Shows the community card: a header with the author's avatar, status text and create-post text, a
 * description, a button, and a list of posts driven by a nested CommunityCardAdapter. bindCard is
 * the entry point: it spreads one CommunityEntity across the individual setters. Click listeners
 * for the create-post text, the button and post taps are assigned by callers and forwarded to the
 * inner views or the adapter. showState adds to the base CardViewHolder handling by moving one
 * spacing value between the bottom bar's bottom margin and the container's top padding, depending
 * on whether the state is Dismissed.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.community.viewholder

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import com.bravatec.android.lib.android.extensions.addSpaceBetweenItems
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.domain.homescreen.community.CommunityEntity
import net.wellavik.domain.homescreen.community.PostsEntity
import net.wellavik.domain.homescreen.community.UserEntity
import net.wellavik.launcher.presentation.base.mvvm.ViewAction
import net.wellavik.planner.multi.home.HomeDimens
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.ListSectionBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.CardViewHolder
import net.wellavik.planner.multi.home.presentation.adapters.cards.community.CommunityCardAdapter

class CommunityCardViewHolder(val viewBinding: ListSectionBinding) :
    CardViewHolder(
        viewBinding.root,
        viewBinding.container,
        viewBinding.root.resources.getDimensionPixelOffset(HomeDimens.skeletonMinHeight)
    ) {
    /**
     * One adapter is created per card holder and kept for its lifetime; only its items are
     * swapped.
     */
    val communityAdapter: CommunityCardAdapter = CommunityCardAdapter()
    var createPostClickListener: (() -> Unit)? = null
    private var items: List<PostsEntity> = emptyList()

    init {
        viewBinding.list.adapter = communityAdapter
        // createPostClickListener is read when the tap happens, so it can be assigned after
        // construction.
        viewBinding.titleBar.name.setSafeOnClickListener {
            createPostClickListener?.invoke()
        }
        // Resource title shown until bindCard replaces it with card.title.
        setTitle(viewBinding.root.context.getString(HomeStrings.communityTitle))
    }

    fun bindAuthorAvatar(user: UserEntity?) {
        // The letter is the first character of the name, e.g. "Anna" gives "A"; a null user, null
        // name or empty name gives a null letter.
        viewBinding.titleBar.avatar.letter =
            user?.name?.let { if (it.isNotEmpty()) it[0] else null }?.toString()
        // The last let is not a safe call, so a missing colorHex sets the color to null instead of
        // keeping the previous one; an unparseable hex string makes Color.parseColor throw.
        user?.avatar?.colorHex
            ?.let { ColorStateList.valueOf(Color.parseColor(it)) }
            .let { viewBinding.titleBar.avatar.color = it }
        viewBinding.titleBar.avatar.imageUrl = user?.avatar?.urlPhoto
    }

    fun setButtonText(title: String?) {
        viewBinding.button.text = title
    }

    fun setCreatePostText(title: String?) {
        viewBinding.titleBar.name.text = title
    }

    fun setItems(value: List<PostsEntity>) {
        viewBinding.list.apply {
            // The list is hidden when there are no posts and shown otherwise.
            visibleOrGone(value.isNotEmpty())
            scrollToPosition(0)
            addSpaceBetweenItems(context.resources.getDimensionPixelSize(HomeDimens.spacing))
            communityAdapter.setItems(value)
        }
        communityAdapter.notifyDataSetChanged()
        this.items = value
    }

    fun setDescription(value: String?) {
        viewBinding.subtitle.text = value
    }

    fun setAvatarClickListener(listener: (() -> Unit)?) {
        // The listener is attached to the section button, not to the avatar view.
        viewBinding.button.onClick = listener
    }

    fun setItemClickListener(listener: ((String) -> Unit)?) {
        communityAdapter.itemClickListener = listener
    }

    fun setStatusText(status: String?) {
        viewBinding.titleBar.subtitle.text = status
    }

    override fun showState(state: ViewAction) {
        super.showState(state)
        val isDismissed = state == ViewAction.Dismissed
        viewBinding.bottomBar.root.apply {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            // Dismissed gives a bottom margin of 0 and a container top padding of one spacing
            // unit; any other state gives the reverse, so the spacing moves from below the bottom
            // bar to above the content.
            val bottomMargin = if (isDismissed) 0
            else viewBinding.root.resources.getDimensionPixelOffset(HomeDimens.spacing)
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                bottomMargin,
            )
            // Reassigning layoutParams makes the view lay itself out again, so the changed margin
            // takes effect.
            this.layoutParams = layoutParams
        }
        viewBinding.container.apply {
            val topPadding = if (isDismissed) {
                viewBinding.root.resources.getDimensionPixelOffset(HomeDimens.spacing)
            } else 0
            // Only the top padding changes; the other three sides keep their current values.
            setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
        }
    }

    fun bindCard(card: CommunityEntity) {
        setTitle(card.title)
        // Null posts are treated as an empty list, which hides the post list.
        setItems(card.posts ?: emptyList())
        setStatusText(card.subtitle)
        setDescription(card.lastPostsTitle)
        setButtonText(card.communityButton?.title)
        setCreatePostText(card.newPostTitle)
        bindAuthorAvatar(user = card.user)
    }
}
