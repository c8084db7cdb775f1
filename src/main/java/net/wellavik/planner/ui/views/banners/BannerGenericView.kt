/*
 * A FrameLayout that inflates a stats card and forwards text and images to the card's views. A tap
 * anywhere on the view passes buttonUrl to bannerClicked, but only when both are set. The
 * background getter and setBackgroundColor are redirected to the inner card view, so callers style
 * the card rather than the outer frame.
 */
package net.wellavik.planner.ui.views.banners

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bravatec.android.lib.android.extensions.loadUrl
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.ui.databinding.CardStatsBinding

class BannerGenericView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    style: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, style) {
    private val viewBinding: CardStatsBinding = CardStatsBinding.inflate(LayoutInflater.from(context), this, true)

    var imageUrl: String? = null
        set(value) {
            field = value
            viewBinding.rightImage.loadUrl(value)
        }

    var descriptionImageUrl: String? = null
        set(value) {
            field = value
            viewBinding.leftImage.loadUrl(value)
        }
    /**
     * Read only at tap time, so changing it later takes effect without resetting the listener.
     */
    var buttonUrl: String? = null

    var bannerClicked: ((String) -> Unit)? = null

    /**
     * Returns the inner card's background, not the frame's own.
     */
    override fun getBackground(): Drawable {
        return viewBinding.cardView.background
    }

    override fun setBackgroundColor(color: Int) {
        viewBinding.cardView.setBackgroundColor(color)
    }

    var title: String?
        get() = viewBinding.thirdText.text.toString()
        set(value) {
            viewBinding.thirdText.setText(value)
        }

    var description: String?
        get() = viewBinding.secondText.text.toString()
        set(value) = with(viewBinding) {
            secondText.setText(value)
            // Only the description hides itself when empty; the title and button text stay
            // visible.
            secondText.visibleOrGone(value.isNullOrEmpty().not())
        }

    var buttonText: String?
        get() = viewBinding.firstText.text.toString()
        set(value) {
            viewBinding.firstText.setText(value)
        }

    init {
        setOnClickListener {
            // Does nothing when either buttonUrl or bannerClicked is null.
            buttonUrl?.let { bannerClicked?.invoke(it) }
        }
    }
}
