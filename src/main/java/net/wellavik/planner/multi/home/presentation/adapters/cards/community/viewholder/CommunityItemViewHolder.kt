/*
 * Renders one post row. bind turns a PostsEntity into four text fields, a badge and an avatar, and
 * it replaces null text with empty strings, so a recycled row never keeps the previous post's
 * text. The footer background depends on the post type: DEBATE uses debateBackground, and every
 * other type, including null, uses defaultBackground.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.community.viewholder

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.domain.homescreen.community.OwnerEntity
import net.wellavik.domain.homescreen.community.PostType
import net.wellavik.domain.homescreen.community.PostsEntity
import net.wellavik.planner.multi.home.ColorRes
import net.wellavik.planner.multi.home.databinding.AvatarCardBinding

class CommunityItemViewHolder(val viewBinding: AvatarCardBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(element: PostsEntity) {
        // The fields map as follows: title to detailFour, description to detailTwo, owner name to
        // detailThree, and owner lastActivity to detailOne.
        setName(element.title ?: "")
        setTitle(element.description ?: "")
        setTypeText(element.owner?.name ?: "")
        setDescription(element.owner?.lastActivity ?: "")
        bindTypeLabel(element.type, element.label)
        bindAvatar(element.owner)
    }

    fun bindAvatar(owner: OwnerEntity?) {
        // The letter comes from the avatar's own name, not the owner's name; a null or empty name
        // leaves no letter.
        viewBinding.avatar.letter =
            owner?.avatar?.name?.let { if (it.isNotEmpty()) it[0] else null }?.toString()
        // A missing colorHex still runs the final let and sets the color to null.
        owner?.avatar?.colorHex
            ?.let { ColorStateList.valueOf(Color.parseColor(it)) }
            .let { viewBinding.avatar.color = it }
        viewBinding.avatar.imageUrl = owner?.avatar?.urlPhoto
    }

    fun setName(value: String) {
        viewBinding.detailFour.text = value
    }

    fun setTypeText(value: String) {
        viewBinding.detailThree.text = value
    }

    fun setDescription(value: String) {
        viewBinding.detailOne.text = value
    }

    fun setTitle(value: String) {
        viewBinding.detailTwo.text = value
    }

    fun bindTypeLabel(type: PostType?, label: String?) {
        // The badge is shown only when label is non-empty, but its text is assigned either way.
        viewBinding.badgeCard.visibleOrGone(!label.isNullOrEmpty())
        viewBinding.name.text = label
        // For example, PostType.DEBATE picks debateBackground, while a null type falls to
        // defaultBackground.
        val colorRes =
            if (type == PostType.DEBATE) ColorRes.debateBackground else ColorRes.defaultBackground
        viewBinding.footer.setBackgroundColor(ContextCompat.getColor(viewBinding.footer.context, colorRes))
    }
}
