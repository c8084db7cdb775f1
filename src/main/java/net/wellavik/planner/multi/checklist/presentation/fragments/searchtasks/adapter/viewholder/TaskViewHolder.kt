/*
 * Holds one task row built from ChecklistDetailBinding, which has a detailed main layout and an
 * optional compact sub layout. Each property setter writes its value into the matching views of
 * both layouts where the sub layout exists, so callers only assign properties. Taps on either
 * check view go to toggleListener, which the adapter sets. setChecked then updates both check
 * views and applies a strike to both titles, with or without animation.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.animateStrike
import com.bravatec.android.lib.android.extensions.strikeText
import com.bravatec.android.lib.android.extensions.textColor
import com.bravatec.android.lib.android.extensions.visibleOrGone
import com.bravatec.android.lib.android.extensions.visibleOrInvisible
import net.wellavik.planner.multi.checklist.R
import net.wellavik.planner.multi.checklist.databinding.ChecklistDetailBinding

internal class TaskViewHolder(
    private val binding: ChecklistDetailBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * subLayout may be absent, so every use of it is null-safe.
     */
    val childBinding get() = binding.subLayout

    var toggleListener: (() -> Unit)? = null

    init {
        // Click listeners are attached once per holder; the action they run comes from
        // toggleListener, which can be replaced on each bind.
        binding.checkView.setOnClickListener { onMainClick(it) }
        childBinding?.checkView?.let { check -> check.setOnClickListener { onChildClick(it) } }
    }

    private fun onMainClick(view: View) {
        toggleListener?.invoke()
    }

    private fun onChildClick(view: View) {
        toggleListener?.invoke()
    }

    /**
     * Holds a color resource id, not a color value.
     */
    var dateColor = R.color.regular
        set(value) {
            field = value
            binding.dateText.textColor(value)
        }

    var essential: Boolean = false
        set(value) {
            field = value
            binding.locationText.visibleOrInvisible(value)
            childBinding?.detailText?.visibleOrInvisible(value)
        }

    /**
     * Only records the last state passed to setChecked; assigning it directly does not update any
     * view.
     */
    var checked: Boolean = false

    var title: String? = null
        set(value) {
            field = value
            binding.titleText.text = value
            childBinding?.titleText?.text = value
        }

    // In child mode the compact layout replaces the detailed row
    var child: Boolean = false
        set(value) {
            field = value
            binding.contentLayout.visibleOrGone(!value)
            childBinding?.root?.visibleOrGone(value)
        }

    var postponed: Boolean = false
        set(value) {
            field = value
            binding.subtitleText.visibleOrGone(value)
        }

    var category: String? = null
        set(value) {
            field = value
            childBinding?.subtitleText?.text = value
        }

    var date: String? = null
        set(value) {
            field = value
            binding.dateText.text = value
            // A null date hides the date text but keeps its space in the row.
            binding.dateText.visibleOrInvisible(value != null)
        }

    var tag: String? = null
        set(value) {
            field = value
            binding.statusText.text = value
            // A null or empty tag removes the status text from the layout.
            binding.statusText.visibleOrGone(!value.isNullOrEmpty())
        }

    private fun applyStrike(view: TextView, checked: Boolean, withAnimation: Boolean) {
        if (withAnimation) {
            view.animateStrike(checked)
        } else {
            // Without animation the strike is given the full title length when checked and 0 when
            // unchecked, for example 12 for a 12-character title.
            view.strikeText(if (checked) view.text.length else 0)
        }
    }

    fun setChecked(checked: Boolean, withAnimation: Boolean) {
        this.checked = checked

        // The main row and the child row are updated together, so whichever layout is visible
        // shows the same state.
        binding.checkView.setCheckedAnimated(checked, withAnimation)
        applyStrike(binding.titleText, checked, withAnimation)

        childBinding?.checkView?.setCheckedAnimated(checked, withAnimation)
        childBinding?.titleText?.let { applyStrike(it, checked, withAnimation) }
    }
}
