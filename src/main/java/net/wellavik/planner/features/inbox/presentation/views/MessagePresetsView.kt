/*
 * Two tappable preset replies: tapping either one hides that text and passes a fixed preset
 * message string to its callback, with firstText going to onNotInterestedClick and secondText to
 * onNotReadyYetClick.
 */
package net.wellavik.planner.features.inbox.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.features.inbox.databinding.InboxTwoTextBinding
import net.wellavik.planner.ui.UiStringResources

class MessagePresetsView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val viewBinding by lazy {
        InboxTwoTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var onNotReadyYetClick: ((String) -> Unit)? = null
    var onNotInterestedClick: ((String) -> Unit)? = null

    init {
        // The preset hides itself before notifying, so each can be tapped only once unless the
        // host shows it again.
        viewBinding.secondText.setSafeOnClickListener {
            viewBinding.secondText.gone()
            onNotReadyYetClick?.invoke(context.getString(UiStringResources.presetNotReadyMessage))
        }
        // The description wraps the label current at construction in the generic button template;
        // it is not recomputed if the text changes later.
        viewBinding.secondText.contentDescription =
            viewBinding.secondText.resources.getString(UiStringResources.buttonContentDescription, viewBinding.secondText.text)

        viewBinding.firstText.setSafeOnClickListener {
            viewBinding.firstText.gone()
            onNotInterestedClick?.invoke(context.getString(UiStringResources.presetNotInterestedMessage))
        }
        viewBinding.firstText.contentDescription =
            viewBinding.firstText.resources.getString(UiStringResources.buttonContentDescription, viewBinding.firstText.text)
    }
}
