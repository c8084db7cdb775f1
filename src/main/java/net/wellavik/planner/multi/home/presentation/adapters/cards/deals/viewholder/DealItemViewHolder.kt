/*
 * Binds one deal to a check card: image, name, description and an action link whose label, enabled
 * state and check mark follow the deal's checked flag. updateAction is shared by bind, which
 * applies the state without animation, and by the deals card, which calls it with animation when a
 * deal is tapped.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.deals.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.loadUrl
import net.wellavik.domain.homescreen.deals.DealItemEntity
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.CheckCardBinding

class DealItemViewHolder(private val viewBinding: CheckCardBinding) : RecyclerView.ViewHolder(viewBinding.root) {
    private var imageUrl: String? = null

    fun bind(item: DealItemEntity) {
        loadImage(item.imageUrl)
        setName(item.title)
        setDescription(item.description)
        updateAction(item.isChecked)
    }

    fun setName(name: String?) {
        viewBinding.subtitle.text = name
    }

    fun setActionLabel(label: String?) {
        viewBinding.link.text = label
    }

    fun setActionEnabled(enabled: Boolean) {
        viewBinding.link.isEnabled = enabled
    }

    fun setDescription(description: String?) {
        viewBinding.title.text = description
    }

    /**
     * Checked shows the selected label and disables the link; unchecked shows the action label and
     * enables it. The animation flag and listener are both passed on to setCheckedAnimated.
     */
    fun updateAction(isChecked: Boolean, animated: Boolean = false, listener: (() -> Unit)? = null) {
        val context = viewBinding.link.context
        setActionLabel(
            context.getString(
                if (isChecked) {
                    HomeStrings.dealSelectedLabel
                } else {
                    HomeStrings.dealActionLabel
                }
            )
        )
        setActionEnabled(!isChecked)
        viewBinding.check.setCheckedAnimated(isChecked, animated, listener)
    }

    /**
     * A null url skips loading and clears the image view, while imageUrl
     * still records null.
     */
    fun loadImage(value: String?) {
        value?.let {
            viewBinding.image.loadUrl(it)
        }
        if (value == null) viewBinding.image.setImageDrawable(null)
        imageUrl = value
    }
}
