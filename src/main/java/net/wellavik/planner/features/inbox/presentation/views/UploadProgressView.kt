/*
 * Shows an upload card with the file name, a progress bar, an optional cancel button and a failure
 * title. Each property setter updates its views directly. Setting failure to true resets progress
 * to 0, which brings the progress bar back and restores the default name color.
 */
package net.wellavik.planner.features.inbox.presentation.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.bravatec.android.lib.android.extensions.textColor
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.features.inbox.InboxColorRes
import net.wellavik.planner.features.inbox.databinding.InboxLoadingBinding
import net.wellavik.planner.features.inbox.presentation.views.accessibility.GenericAccessibility

class UploadProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(context, attrs), GenericAccessibility {
    private val binding by lazy { InboxLoadingBinding.inflate(LayoutInflater.from(context), this) }

    var failure: Boolean = false
        set(value) {
            if (value) {
                progress = 0
            }
            binding.titleText.visibleOrGone(value)
            field = value
        }

    var onCancel: (() -> Unit)? = null
        set(value) {
            // The cancel button is shown only while a callback is set; assigning null hides it.
            binding.actionButton.visibleOrGone(value != null)
            field = value
        }

    var fileName: String
        get() = binding.subtitleText.text.toString()
        set(value) {
            binding.subtitleText.text = value
        }

    var progress: Int
        get() = binding.progress.progress
        set(value) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.progress.setProgress(value, true)
            } else {
                binding.progress.progress = value
            }
            // At 100 or more the bar is hidden and the name takes the completed color; for
            // example, 99 keeps the bar visible with the default color.
            val visibility = value >= 100
            binding.progress.visibleOrGone(!visibility)
            binding.subtitleText.textColor((if (visibility) InboxColorRes.fileNameCompleted else null) ?: InboxColorRes.fileNameDefault)
        }

    init {
        binding.actionButton.setOnClickListener {
            onCancel?.invoke()
            focusView(binding.actionButton)
        }

        // Only the card itself is disabled; the cancel button keeps its own click listener.
        isEnabled = false
    }
}
