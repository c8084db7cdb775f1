/*
 * Renders the card for a custom website, built on ConstraintButtonBinding with one button and two
 * text views. It rebuilds the thumbnail the same way as the created-website card: it clears frame,
 * sets the width by case and inflates one binding per WebsiteLayout case. Every tap, whether on
 * the button or on the thumbnail frame, runs the single nullable buttonAction.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravatec.android.lib.android.extensions.html
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.toPx
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.databinding.ConstraintButtonBinding
import net.wellavik.planner.ui.databinding.GuidelineCardBinding
import net.wellavik.planner.ui.databinding.ImageCardBinding
import net.wellavik.planner.ui.databinding.MaterialCardGuidelinesBinding

class WebsitesCustomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Attached to this view at construction; all properties read and write through this binding.
     */
    private val viewBinding =
        ConstraintButtonBinding.inflate(LayoutInflater.from(context), this, true)

    var buttonAction: (() -> Unit)? = null

    var buttonTitle: String?
        get() = viewBinding.button.text.toString()
        set(value) {
            viewBinding.button.text = value
        }
    var subtitle: String?
        get() = viewBinding.titleText.text.toString()
        set(value) {
            viewBinding.titleText.html(value)
        }
    var title: String?
        get() = viewBinding.subtitleText.text.toString()
        set(value) {
            viewBinding.subtitleText.text = value
        }

    var thumbnailType: WebsiteLayout? = null
        set(value) = with(viewBinding) {
            // Clearing frame before inflating keeps exactly one thumbnail child across repeated
            // assignments.
            frame.removeAllViews()
            val params = frame.layoutParams as ConstraintLayout.LayoutParams
            // Legacy thumbnails use a wider container
            val isLegacyLayout = value is WebsiteLayout.Legacy
            // Legacy gets 104 and every other case, null included, gets 72. The width is
            // recomputed on each assignment so that a previous Legacy width does not persist.
            params.width = if (isLegacyLayout) 104.toPx() else 72.toPx()
            frame.layoutParams = params
            val inflater = LayoutInflater.from(frame.context)
            // For null or an unmatched case, the blank View is added by hand, because only the
            // inflate calls attach their views automatically.
            val viewToBind: View = when (value) {
                is WebsiteLayout.Horizontal -> {
                    GuidelineCardBinding.inflate(inflater, frame, true).run {
                        startImage.loadUrl(value.bigImageUrl)
                        secondImage.loadUrl(value.smallImageUrl)
                        root
                    }
                }
                is WebsiteLayout.Vertical -> {
                    MaterialCardGuidelinesBinding.inflate(inflater, frame, true).run {
                        image.loadUrl(value.bigImageUrl)
                        badge.loadUrl(value.smallImageUrl)
                        root
                    }
                }
                is WebsiteLayout.Legacy -> {
                    ImageCardBinding.inflate(inflater, frame, true).run {
                        image.loadUrl(value.imageUrl)
                        root.cardElevation = 0f
                        root
                    }
                }
                else -> View(frame.context).also { frame.addView(it) }
            }
            // Relies on frame producing FrameLayout.LayoutParams for its child; the child is made
            // to fill the frame.
            val frameParams = viewToBind.layoutParams as FrameLayout.LayoutParams
            frameParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            frameParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            viewToBind.layoutParams = frameParams
            // The field is stored only after the views are rebuilt, so a failed inflation leaves
            // the old value.
            field = value
        }

    init {
        // The tag is LayoutIds.websitesCustomTag.
        tag = LayoutIds.websitesCustomTag
        viewBinding.button.setOnClickListener {
            buttonAction?.invoke()
        }
        // The thumbnail frame runs the same buttonAction as the button.
        viewBinding.frame.setSafeOnClickListener {
            buttonAction?.invoke()
        }
    }
}
