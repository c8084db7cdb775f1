package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import net.wellavik.domain.homescreen.vendorteam.VendorTeamEntity
import net.wellavik.launcher.presentation.R

/**
 * Zero progress gets the bold prefix before the count; any other value gets the plain count. A
 * null context or resources leaves the text unchanged.
 */
internal fun VendorTeamViewHolder.bindProgressText(progressValue: Int, progressMax: Int) {
    val context = itemView.context
    if (context != null) {
        val resources = context.resources
        if (resources != null) {
            // The bold prefix is only shown while the progress is zero
            progressValue.takeIf { it == 0 }?.also {
                val prefixText = resources.getString(R.string.hsc_get_started_prefix)
                val teamText = resources.getString(R.string.hsc_vendor_progress_amount, progressValue, progressMax)
                val fullText = "$prefixText $teamText"
                val spannable = SpannableStringBuilder(fullText)
                // The prefix opens the string, so a 5-char prefix gives start 0 and end 5, bolding
                // only the prefix.
                val start = fullText.indexOf(prefixText)
                val end = fullText.indexOf(prefixText) + prefixText.length
                spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setStyledProgressText(spannable)
            } ?: kotlin.run {
                setProgressText(resources.getString(R.string.hsc_vendor_progress_amount, progressValue, progressMax))
            }
        }
    }
}

/**
 * The text and the animation read value and max back from the progress bar, not from the entity.
 */
internal fun VendorTeamViewHolder.bindVendorTeamCard(entity: VendorTeamEntity, onAddClick: (() -> Unit)?) {
    setOnAddClick(onAddClick)
    setTitle(entity.ctlButtonTitle)
    // The maximum first: the bar clamps a progress to the maximum it has when it is set.
    setProgressMax(entity.totalVendorCount)
    setProgressValue(entity.bookedVendorCount)

    // An empty list keeps the adapter's previous items.
    if (entity.items.isNotEmpty()) {
        setItems(entity.items)
        refreshAdapter()
    }

    bindProgressText(getProgressValue(), getProgressMax())
    updateProgress(getProgressValue(), getProgressMax())
}

/**
 * Above zero, counts the text and the bar up from 0 over 1000 ms, both rewritten each frame. Zero
 * or negative resets both to 0 with no animation, the text with its bold prefix.
 */
internal fun VendorTeamViewHolder.updateProgress(progressValue: Int, progressMax: Int) {
    val context = itemView.context
    if (context != null) {
        // Counts the text and the bar up from zero to the current progress
        progressValue.takeIf { it > 0 }?.also { value ->
            ValueAnimator.ofInt(0, getProgressValue()).apply {
                duration = 1000
                addUpdateListener { updateAnimatedProgress(value, context, progressMax, it) }
                start()
            }
        } ?: kotlin.run {
            bindProgressText(0, progressMax)
            viewBinding.progressBar.progress = 0
        }
    }
}

private fun VendorTeamViewHolder.updateAnimatedProgress(
    value: Int,
    context: Context,
    progressMax: Int,
    animation: ValueAnimator,
) {
    viewBinding.titleText.text = context.getString(
        R.string.hsc_vendor_progress_amount, animation.animatedValue as Int, progressMax
    )
    // The cast holds because the animator was built with ofInt.
    viewBinding.progressBar.progress = animation.animatedValue as Int
}
