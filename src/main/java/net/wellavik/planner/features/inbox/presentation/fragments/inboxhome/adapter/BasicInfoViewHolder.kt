/*
 * Binds a title, a subtitle and an optional drawable into the infoView of an inflated
 * BasicInfoViewBinding. InboxHomeAdapter uses it to show a DrawableFilterItem row, such as the
 * empty view added once no conversations remain.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.adapter

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.features.inbox.databinding.BasicInfoViewBinding

internal class BasicInfoViewHolder(
    private val viewBinding: BasicInfoViewBinding
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bindContent(
        title: String,
        subtitle: String,
        drawable: Drawable?
    ) {
        with(viewBinding.infoView) {
            this.title = title
            this.subtitle = subtitle
            this.drawable = drawable
        }
    }
}
