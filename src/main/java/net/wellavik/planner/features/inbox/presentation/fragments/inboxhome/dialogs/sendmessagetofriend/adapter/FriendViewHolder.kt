/*
 * Binds one friend row: the name text, plus an avatar that shows either an image loaded from a URL
 * or a tinted initial letter. Holders are recycled, so each bind resets the image, caption and
 * divider visibility and replaces the click listener. This keeps the previous friend's state out
 * of the row.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.invisible
import com.bravatec.android.lib.android.extensions.loadDrawable
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visible
import net.wellavik.planner.features.inbox.databinding.InboxFooterBinding
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.model.Friend
import net.wellavik.planner.ui.databinding.ShapeableAvatarBinding

internal class FriendViewHolder(
    private val viewBinding: InboxFooterBinding
) : RecyclerView.ViewHolder(viewBinding.root), AccessibleItem {

    fun bind(friend: Friend, onClick: () -> Unit) {
        with(friend) {
            bindAvatar(friend)
            bindName(friend)
            itemView.setSafeOnClickListener { onClick.invoke() }
            itemView.setAccessibility()
        }
    }

    private fun bindName(friend: Friend) = viewBinding.statusText.apply { text = friend.name }

    private fun bindAvatar(friend: Friend) {
        val avatarBinding = viewBinding.footer
        updateAvatar(avatarBinding, friend)
    }

    private fun updateAvatar(
        avatarBinding: ShapeableAvatarBinding,
        friend: Friend
    ) {
        // An empty URL counts as missing, so "" goes straight to the letter without a load.
        val avatarUrl = friend.avatar?.imageUrl?.takeIf { it.isNotEmpty() }
        if (avatarUrl == null) {
            showInitialLetter(avatarBinding, friend)
        } else {
            val imageView = avatarBinding.avatar
            // The image is made invisible rather than gone, so it keeps its layout space until the
            // success callback shows it.
            hideAvatar(avatarBinding)
            // Falls back to the initial letter when the image can't be loaded
            imageView.loadUrl(
                avatarUrl,
                true,
                { imageView.visible() },
                { showInitialLetter(avatarBinding, friend) }
            )
        }
    }

    private fun hideAvatar(avatarBinding: ShapeableAvatarBinding) {
        avatarBinding.avatar.invisible()
        avatarBinding.caption.gone()
        avatarBinding.divider.gone()
    }

    private fun showInitialLetter(
        binding: ShapeableAvatarBinding,
        friend: Friend
    ) {
        with(binding) {
            // Clears any image a recycled holder still showed.
            avatar.loadDrawable(null)
            avatar.invisible()
            caption.visible()
            // The name must not be empty, because first() throws on an empty string; "Mira" gives
            // "M".
            caption.text = friend.name.first().toString()
            caption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            divider.visible()
            // A null or empty colorHex falls back to NORMAL_COLOR; parseColor throws on an
            // unreadable string such as "C7C9C0" without its #.
            val colorHex = friend.avatar?.colorHex?.takeIf { it.isNotEmpty() } ?: NORMAL_COLOR
            val tintBackground = divider
            tintBackground.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorHex))
        }
    }

    companion object {
        /**
         * Grey tint used when the friend has no color.
         */
        private const val NORMAL_COLOR = "#C7C9C0"
    }
}
