/*
 * Shows a fixed list of post signup items as cards in a RecyclerView and reports taps to a
 * callback the caller supplies. Every row uses one view holder type built from the card layout
 * binding. Binding fills the badge image and two text views from the item at that position. A tap
 * passes the item's url and tracking event to onItemClick, and nothing happens when that callback
 * is null.
 */
package net.wellavik.launcher.presentation.screens.main.postsignup.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visible
import net.wellavik.launcher.presentation.screens.main.postsignup.model.PostSignupItem
import net.wellavik.launcher.presentation.screens.main.postsignup.model.PostSignupSection.TrackingEvent
import net.wellavik.planner.ui.databinding.ItemCardBinding

internal class PostSignupAdapter(
    private val itemList: List<PostSignupItem>,
    private val onItemClick: ((url: String, tracking: TrackingEvent?) -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * viewType is ignored, so each row gets an ItemViewHolder. The card is inflated without being
     * attached to the parent, so the RecyclerView can add it itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = ItemViewHolder(
        ItemCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        ),
    )

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        if (viewHolder is ItemViewHolder) {
            viewHolder.bind(itemList[position])
        }
    }

    override fun getItemCount(): Int = itemList.size

    private fun ImageView.applyBrandMark() {
        setImageResource(R.drawable.prism_ic_brand_mark)
        // SRC_IN keeps the drawable's shape but paints all of it in the primary color.
        setColorFilter(this.context.color(R.color.color_primary), PorterDuff.Mode.SRC_IN)
    }

    private inner class ItemViewHolder(
        private val viewBinding: ItemCardBinding,
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(item: PostSignupItem) {
            // An item without an icon falls back to the tinted brand mark.
            item.icon?.let {
                viewBinding.badge.setImageResource(it)
            } ?: viewBinding.badge.applyBrandMark()

            // A null or empty text hides its view, so the card shows no blank line.
            item.title?.takeIf { it.isNotEmpty() }?.let { title ->
                viewBinding.subtitle.visible()
                viewBinding.subtitle.text = title
            } ?: viewBinding.subtitle.gone()

            item.subtitle?.takeIf { it.isNotEmpty() }?.let { subtitle ->
                viewBinding.title.visible()
                viewBinding.title.text = subtitle
            } ?: viewBinding.title.gone()

            // Clear any existing click listeners and set a new one
            viewBinding.root.apply {
                item.url?.let { url ->
                    setOnClickListener(null)
                    setSafeOnClickListener {
                        onItemClick?.invoke(url, item.tracking)
                    }
                }
            }
        }
    }
}
