/*
 * Binds one account user into an avatar-and-name row: the color tints the avatar, the name fills a
 * greeting text and the avatar letter, and an image URL goes straight to the avatar. Each bind
 * method is independent, so callers can refresh one part without rebinding the others.
 */
package net.wellavik.planner.multi.home.presentation.adapters.myaccount.viewholder

import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.AvatarNameBinding

class AvatarViewHolder(private val viewBinding: AvatarNameBinding) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Hold the last values passed to bindName and bindColor, including null.
     */
    var currentName: String? = null
    var currentColor: Int? = null

    fun bindColor(color: Int?) {
        viewBinding.avatar.let {
            // A null color sets the tint to null instead of keeping the previous row's tint.
            it.color = color?.let { ColorStateList.valueOf(it) }
            currentColor = color
        }
    }

    fun bindImageUrl(imageUrl: String?) {
        viewBinding.avatar.imageUrl = imageUrl
    }

    fun bindName(name: String?) {
        viewBinding.name.apply {
            setText(itemView.context.getString(HomeStrings.nameGreeting, name))
        }
        viewBinding.avatar.let {
            // Uppercased first character in the default locale; a null or empty name gives no
            // letter.
            it.letter = name?.firstOrNull()?.toString()?.uppercase(Locale.getDefault())
        }
        currentName = name
    }
}
