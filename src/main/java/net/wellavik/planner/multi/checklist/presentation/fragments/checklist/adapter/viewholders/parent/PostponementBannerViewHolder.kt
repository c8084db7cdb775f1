/*
 * Fills a postponement banner inside a checklist card from a TaskResponse.PostponementBanner and
 * wires its two click callbacks, one for the button and one for the banner image.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent

import android.view.View
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.planner.multi.checklist.R
import net.wellavik.planner.multi.checklist.databinding.ChecklistCardBinding
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.TaskResponse

class PostponementBannerViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

    companion object {
        val viewType: Int = R.layout.checklist_card
    }

    /**
     * This is null when the card has no postponementBanner view, and every step of bind then does
     * nothing.
     */
    private var binding = view.findViewById<View>(R.id.postponementBanner)?.let { ChecklistCardBinding.bind(it) }

    fun bind(
        banner: TaskResponse.PostponementBanner,
        onButtonClick: (() -> Unit)?,
        onBannerClick: (() -> Unit)?
    ) = with(banner) {
        binding?.subtitleText?.text = title
        binding?.titleText?.text = buttonTitle
        // titleText serves as the button: it shows buttonTitle and fires onButtonClick, while the
        // image fires onBannerClick.
        binding?.titleText?.setSafeOnClickListener { onButtonClick?.invoke() }
        binding?.imageView?.run {
            setSafeOnClickListener { onBannerClick?.invoke() }
            contentDescription = context.getString(R.string.postponementBannerContentDescription)
        }
    }
}
