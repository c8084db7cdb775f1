/*
 * Binds a message avatar image and an online marker on one shared avatar binding. The marker shows
 * only when an image is present and the holder is online. setOnlineState re-checks this later by
 * reading the avatar's current visibility, so it depends on bindAvatar having run first.
 */
package net.wellavik.planner.ui.views.messagebubble

import android.view.View
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.android.extensions.visibleOrInvisible
import net.wellavik.planner.ui.databinding.ShapeableAvatarBinding

interface MessageAvatarHolder {

    val avatarBinding: ShapeableAvatarBinding
    val isOnline: Boolean

    fun setOnlineState(online: Boolean) = AvatarBinder.updateOnlineIndicator(this, online)

    object AvatarBinder {

        fun bindAvatar(holder: MessageAvatarHolder, url: String?) {
            // Null and empty url both count as no image. That hides the avatar as INVISIBLE, so it
            // keeps its space.
            val hasRemoteImage = !url.isNullOrEmpty()

            with(holder.avatarBinding.avatar) {
                visibleOrInvisible(hasRemoteImage)
                loadUrl(if (hasRemoteImage) url else null)
            }

            holder.avatarBinding.icon.visibleOrGone(
                holder.isOnline && hasRemoteImage
            )
        }

        fun updateOnlineIndicator(holder: MessageAvatarHolder, online: Boolean) {
            holder.avatarBinding.icon.visibleOrGone(
                online && holder.avatarBinding.avatar.visibility == View.VISIBLE
            )
        }
    }
}
