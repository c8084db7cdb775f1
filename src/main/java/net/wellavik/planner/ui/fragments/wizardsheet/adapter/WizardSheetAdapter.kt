/*
 * Shows a fixed list of wizard sheet items in a RecyclerView, choosing one of two card layouts per
 * item from its isHorizontal flag. getItemViewType turns the flag into an enum ordinal,
 * onCreateViewHolder inflates the binding matching that ordinal, and onBindViewHolder sends the
 * item to the holder's bind by checking the holder's class. Each bind loads two image URLs and
 * wires a click that passes the item's route to the optional callback.
 */
package net.wellavik.planner.ui.fragments.wizardsheet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.LayoutIds
import net.wellavik.planner.ui.databinding.GuidelineCardBinding
import net.wellavik.planner.ui.databinding.MaterialCardGuidelinesBinding
import net.wellavik.planner.ui.fragments.wizardsheet.model.WizardSheetItem
import net.wellavik.planner.ui.viewholders.PlainViewHolder

class WizardSheetAdapter(
    private val itemList: List<WizardSheetItem>,
    private val onItemClick: ((route: String) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ViewType { HORIZONTAL, VERTICAL }

    /**
     * RecyclerView view types are Ints, so the ordinal is returned; for example, isHorizontal true
     * gives 0 and false gives 1, and onCreateViewHolder must compare against these same ordinals.
     */
    override fun getItemViewType(position: Int) = when {
        itemList[position].isHorizontal -> ViewType.HORIZONTAL.ordinal
        else -> ViewType.VERTICAL.ordinal
    }

    override fun getItemCount() = itemList.count()

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // A PlainViewHolder from the fallback branch matches neither case, so it is left unbound.
        when (viewHolder) {
            is VerticalViewHolder -> viewHolder.bind(itemList[position])
            is HorizontalViewHolder -> viewHolder.bind(itemList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.HORIZONTAL.ordinal -> {
                // The card is inflated with attachToRoot false because RecyclerView attaches the
                // item view itself.
                HorizontalViewHolder(
                    GuidelineCardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            ViewType.VERTICAL.ordinal -> {
                VerticalViewHolder(
                    MaterialCardGuidelinesBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                // This branch runs only for a view type other than the two ordinals, which
                // getItemViewType never returns; it shows an empty layout.
                val item = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.itemEmpty, parent, false)
                PlainViewHolder(item)
            }
        }
    }

    inner class HorizontalViewHolder(private val binding: GuidelineCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: WizardSheetItem) {
            binding.startImage.loadUrl(item.bigImageUrl)
            binding.secondImage.loadUrl(item.smallImageUrl)

            binding.root.setSafeOnClickListener {
                // A click does nothing when the item's route is null or when no callback was
                // given.
                item.route?.let {
                    onItemClick?.invoke(it)
                }
            }
        }

    }

    inner class VerticalViewHolder(private val binding: MaterialCardGuidelinesBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: WizardSheetItem) {
            binding.image.loadUrl(item.bigImageUrl)
            binding.badge.loadUrl(item.smallImageUrl)

            binding.root.setSafeOnClickListener {
                item.route?.let { onItemClick?.invoke(it) }
            }
        }
    }

}
