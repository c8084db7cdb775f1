/*
 * Writes one entry into a progress card: the label, the bar's maximum and progress, the count as
 * text, and a colour on the bar's progress layer. The adapters call these setters on each bind,
 * setting the maximum before the progress.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters

import android.graphics.drawable.LayerDrawable
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.color
import net.wellavik.planner.multi.guestlist.GuestColorResources
import net.wellavik.planner.multi.guestlist.databinding.ProgressCardBinding

class GenderInfoViewHolder(val binding: ProgressCardBinding) : RecyclerView.ViewHolder(binding.root) {


    /**
     * Last value passed to bindTint; null means the default colour resource was used.
     */
    var tint: Int? = null
    fun bindTint(tint: Int?) {
        this.tint = tint
        (binding.progressBar.progressDrawable as? LayerDrawable)
            ?.findDrawableByLayerId(android.R.id.progress)?.let { progressDrawable ->
                val viewTint =
                    tint ?: itemView.context.color(GuestColorResources.defaultProgressTint)

                progressDrawable.setTint(viewTint)
            }
    }


    fun bindProgress(progress: Int) {
        binding.progressBar.progress = progress
        // The text shows the raw count, not a percentage of the maximum.
        binding.titleText.text = progress.toString()
    }

    fun bindMax(max: Int) {
        binding.progressBar.max = max
    }

    fun bindLabel(label: String?) {
        binding.emojiText.text = label
    }

}
